/*
 * Reply holding a status string and a list of MusicListInfo items under data, using different key
 * names from the respcode and objson envelopes.
 */
package com.prilabex.app.model;

import com.prilabex.app.basebean.MusicListInfo;

import java.io.Serializable;
import java.util.List;

public class MusicListInfoNetBean implements Serializable {
    
    /**
     * Free text; this class does not define which values mean success.
     */
    private String status;
    private List<MusicListInfo> data;

    public List<MusicListInfo> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<MusicListInfo> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
