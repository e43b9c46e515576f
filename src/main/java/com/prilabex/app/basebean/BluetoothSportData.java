/*
 * Holds one reading of earphone sport data: the parser fills it through the setters and listeners
 * read it through the getters, with no checks or conversion in between. Values whose layout
 * depends on the firmware, such as HR, SR and RB, are kept as unparsed strings, so the reader must
 * split them itself. Battery and temperatures are doubles and the press and measure counters are
 * ints. Unset numbers read as 0 and unset strings as null, so a battery of 0 may only mean that no
 * value was set.
 */
package com.prilabex.app.basebean;

/**
 * 耳机发来的一份运动数据（由 bluetooth.AnalyseAndSendData 解析得到）
 * <p>固件0001：HR为"心率-测量计数-测量计数"，SR为"步频-保留-步数"，RB为"短按计数-长按计数"；
 * 其他固件：HR/SR/ST为单个数值，HR1为心率测量计数，RB1/RB2为短按/长按计数。
 * F1Two/F1Three为功能状态（两位十六进制）：佩戴检测开关、防丢参数。</p>
 */
public class BluetoothSportData {
	/** 心率 */
	private String HR;
	/** 心率测量计数，增加表示测得新的心率 */
	private int HR1;
	/** 步频 */
	private String SR;
	/** 步数（耳机累计） */
	private String ST;
	/** 电量，百分比 */
	private double BT;
	/** 外部温度，℃ */
	private double TM1;
	/** 体温，℃ */
	private double TM2;
	/** 按键计数（固件0001） */
	private String RB;
	/** 短按计数 */
	private int RB1;
	/** 长按计数 */
	private int RB2;
	/** 佩戴检测开关："01"开，"00"关 */
	private String F1Two;
	/** 防丢参数："00"关闭 */
	private String F1Three;

	public String getHR() {
		return HR;
	}

	public void setHR(String HR) {
		this.HR = HR;
	}

	public int getHR1() {
		return HR1;
	}

	public void setHR1(int HR1) {
		this.HR1 = HR1;
	}

	public String getSR() {
		return SR;
	}

	public void setSR(String SR) {
		this.SR = SR;
	}

	public String getST() {
		return ST;
	}

	public void setST(String ST) {
		this.ST = ST;
	}

	public double getBT() {
		return BT;
	}

	public void setBT(double BT) {
		this.BT = BT;
	}

	public double getTM1() {
		return TM1;
	}

	public void setTM1(double TM1) {
		this.TM1 = TM1;
	}

	public double getTM2() {
		return TM2;
	}

	public void setTM2(double TM2) {
		this.TM2 = TM2;
	}

	public String getRB() {
		return RB;
	}

	public void setRB(String RB) {
		this.RB = RB;
	}

	public int getRB1() {
		return RB1;
	}

	public void setRB1(int RB1) {
		this.RB1 = RB1;
	}

	public int getRB2() {
		return RB2;
	}

	public void setRB2(int RB2) {
		this.RB2 = RB2;
	}

	public String getF1Two() {
		return F1Two;
	}

	public void setF1Two(String f1Two) {
		F1Two = f1Two;
	}

	public String getF1Three() {
		return F1Three;
	}

	public void setF1Three(String f1Three) {
		F1Three = f1Three;
	}
}
