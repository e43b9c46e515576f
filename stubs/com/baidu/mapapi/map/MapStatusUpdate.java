// Stand-in for the Baidu map SDK: a change of the map's centre and/or zoom.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
}
