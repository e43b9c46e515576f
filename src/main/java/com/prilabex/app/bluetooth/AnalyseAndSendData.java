package com.prilabex.app.bluetooth;

import com.prilabex.app.basebean.BluetoothSportData;
import com.prilabex.app.utils.DataFormatUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 耳机通信协议：解析耳机发来的数据，生成发给耳机的命令
 * <pre>
 * 帧格式（两个方向相同）：
 *   AA | 命令 | 长度n | 内容(n字节) | 校验
 *   校验 = (命令 + n + 内容各字节) 的低8位；多字节数值高位在前
 *
 * 耳机 -> 手机
 *   01 固件版本  内容为4个ASCII字符，如 "0001"、"0002"
 *   02 运动数据  固件0001（14字节）：
 *                 [0]心率 [1]心率测量计数 [2]心率测量计数  -> HR  "心率-计数-计数"
 *                 [3]步频 [4]保留 [5-6]步数               -> SR  "步频-保留-步数"
 *                 [7]电量% [8-9]外部温度 [10-11]体温（有符号，0.1℃）
 *                 [12]短按计数 [13]长按计数               -> RB  "短按-长按"
 *               其他固件（12字节）：
 *                 [0]心率 HR  [1]心率测量计数 HR1  [2]步频 SR  [3-4]步数 ST
 *                 [5]电量% BT  [6-7]外部温度 TM1  [8-9]体温 TM2（有符号，0.1℃）
 *                 [10]短按计数 RB1  [11]长按计数 RB2
 *               按键计数从0数到9再从0开始；测量计数增加表示测得新的心率
 *   05 功能状态  3字节：[0]功能组（不读取） [1]佩戴检测 F1Two  [2]防丢参数 F1Three（两位十六进制，"00"为关）
 *
 * 手机 -> 耳机（命令串每个字符是一个字节，按ISO-8859-1发送）
 *   03 修改名称  内容为名称的UTF-8字节
 *   04 佩戴/防丢 [0]佩戴检测 0/1 [1]防丢参数
 *   05 查询功能状态 2字节
 *   耳机对04、05回复功能状态帧
 *
 * 头不对的字节丢弃；校验不对的帧丢弃帧头后重新找头；命令未知或长度与命令不符的帧忽略。
 * </pre>
 */
public class AnalyseAndSendData {

	public static final int HEAD = 0xAA;
	public static final int CMD_VERSION = 0x01;
	public static final int CMD_SPORT_DATA = 0x02;
	public static final int CMD_CHANGE_NAME = 0x03;
	public static final int CMD_PEIDAI_FANGDIU = 0x04;
	public static final int CMD_FUNCTION_STATE = 0x05;

	private static AnalyseAndSendData instance;

	/** 耳机固件版本，连接后由耳机告知 */
	public String firmwareVersion = "";

	private final SendBluetoothData sendBluetoothData = new SendBluetoothData();

	/** 尚未组成完整帧的字节 */
	private byte[] pending = new byte[0];

	/** 最近一份运动数据，功能状态帧在它的基础上给出 */
	private BluetoothSportData lastData;

	public static synchronized AnalyseAndSendData getInstance() {
		if (instance == null) {
			instance = new AnalyseAndSendData();
		}
		return instance;
	}

	public SendBluetoothData getSendBluetoothData() {
		return sendBluetoothData;
	}

	/**
	 * 新连接开始时清掉上次连接留下的数据
	 */
	public synchronized void reset() {
		pending = new byte[0];
		lastData = null;
		firmwareVersion = "";
	}

	/**
	 * 收到耳机发来的字节，取出其中完整的帧并解析
	 * @param data 收到的字节
	 * @param length 有效长度
	 * @return 解析出的运动数据/功能状态，按收到的顺序
	 */
	public synchronized List<BluetoothSportData> analyse(byte[] data, int length) {
		byte[] buffer = new byte[pending.length + length];
		System.arraycopy(pending, 0, buffer, 0, pending.length);
		System.arraycopy(data, 0, buffer, pending.length, length);

		List<BluetoothSportData> result = new ArrayList<BluetoothSportData>();
		int start = 0;
		while (start < buffer.length) {
			if ((buffer[start] & 0xFF) != HEAD) {
				start++;
				continue;
			}
			if (buffer.length - start < 3) {
				break;
			}
			int size = (buffer[start + 2] & 0xFF) + 4;
			if (buffer.length - start < size) {
				break;
			}
			int check = 0;
			for (int i = start + 1; i < start + size - 1; i++) {
				check += buffer[i] & 0xFF;
			}
			if ((check & 0xFF) != (buffer[start + size - 1] & 0xFF)) {
				start++;
				continue;
			}
			byte[] frame = new byte[size];
			System.arraycopy(buffer, start, frame, 0, size);
			BluetoothSportData sportData = analyseFrame(DataFormatUtils.bytesToHexString(frame));
			if (sportData != null) {
				result.add(sportData);
			}
			start += size;
		}
		pending = new byte[buffer.length - start];
		System.arraycopy(buffer, start, pending, 0, pending.length);
		return result;
	}

	/**
	 * 解析一个校验正确的帧
	 * @param frame 帧的十六进制串
	 * @return 运动数据或功能状态；版本帧和不认识的帧返回null
	 */
	private BluetoothSportData analyseFrame(String frame) {
		int cmd = DataFormatUtils.HexStringToInt(frame, 2, 4);
		int length = DataFormatUtils.HexStringToInt(frame, 4, 6);
		String content = frame.substring(6, 6 + length * 2);

		if (cmd == CMD_VERSION && length == 4) {
			firmwareVersion = DataFormatUtils.HexStringToString(content, 0, 8);
			return null;
		}
		if (cmd == CMD_SPORT_DATA) {
			BluetoothSportData data = new BluetoothSportData();
			if ("0001".equals(firmwareVersion)) {
				if (length != 14) {
					return null;
				}
				data.setHR(value(content, 0, 1) + "-" + value(content, 1, 1) + "-" + value(content, 2, 1));
				data.setSR(value(content, 3, 1) + "-" + value(content, 4, 1) + "-" + value(content, 5, 2));
				data.setBT(value(content, 7, 1));
				data.setTM1(temperature(content, 8));
				data.setTM2(temperature(content, 10));
				data.setRB(value(content, 12, 1) + "-" + value(content, 13, 1));
			} else {
				if (length != 12) {
					return null;
				}
				data.setHR(String.valueOf(value(content, 0, 1)));
				data.setHR1(value(content, 1, 1));
				data.setSR(String.valueOf(value(content, 2, 1)));
				data.setST(String.valueOf(value(content, 3, 2)));
				data.setBT(value(content, 5, 1));
				data.setTM1(temperature(content, 6));
				data.setTM2(temperature(content, 8));
				data.setRB1(value(content, 10, 1));
				data.setRB2(value(content, 11, 1));
			}
			lastData = data;
			return data;
		}
		if (cmd == CMD_FUNCTION_STATE && length == 3) {
			BluetoothSportData data = copyOfLast();
			data.setF1Two(content.substring(2, 4));
			data.setF1Three(content.substring(4, 6));
			return data;
		}
		return null;
	}

	/** 无符号数值 */
	private static int value(String content, int index, int bytes) {
		return DataFormatUtils.HexStringToInt(content, index * 2, (index + bytes) * 2);
	}

	/** 两字节有符号温度，单位0.1℃ */
	private static double temperature(String content, int index) {
		int value = value(content, index, 2);
		if (value >= 0x8000) {
			value -= 0x10000;
		}
		return value / 10.0;
	}

	private BluetoothSportData copyOfLast() {
		BluetoothSportData data = new BluetoothSportData();
		if (lastData != null) {
			data.setHR(lastData.getHR());
			data.setHR1(lastData.getHR1());
			data.setSR(lastData.getSR());
			data.setST(lastData.getST());
			data.setBT(lastData.getBT());
			data.setTM1(lastData.getTM1());
			data.setTM2(lastData.getTM2());
			data.setRB(lastData.getRB());
			data.setRB1(lastData.getRB1());
			data.setRB2(lastData.getRB2());
		}
		return data;
	}

	/**
	 * 生成发给耳机的命令
	 */
	public static class SendBluetoothData {

		/** 修改耳机名称 */
		public String buildChangeNameData(String name) {
			try {
				return buildFrame(CMD_CHANGE_NAME, new String(name.getBytes("UTF-8"), "ISO-8859-1"));
			} catch (UnsupportedEncodingException e) {
				return buildFrame(CMD_CHANGE_NAME, name);
			}
		}

		/**
		 * 佩戴检测与防丢
		 * @param state "\0"关闭佩戴检测，"\u0001"开启
		 * @param peidaiQR 防丢参数，0为关闭
		 */
		public String buildPeiDaiFangDiuData(String state, int peidaiQR) {
			return buildFrame(CMD_PEIDAI_FANGDIU, state + (char) (peidaiQR & 0xFF));
		}

		/** 查询功能状态 */
		public String buildSelectFunctionStateData(String first, String second) {
			return buildFrame(CMD_FUNCTION_STATE, first + second);
		}

		static String buildFrame(int cmd, String content) {
			StringBuilder frame = new StringBuilder();
			frame.append((char) HEAD).append((char) cmd).append((char) content.length()).append(content);
			int check = cmd + content.length();
			for (int i = 0; i < content.length(); i++) {
				check += content.charAt(i) & 0xFF;
			}
			frame.append((char) (check & 0xFF));
			return frame.toString();
		}
	}
}
