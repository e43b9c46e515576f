package com.prilabex.app.device;

import com.prilabex.app.basebean.BluetoothSportData;
import com.prilabex.app.bluetooth.AnalyseAndSendData;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static com.prilabex.app.device.EarphoneJobsTest.frame;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The earphone protocol: frames AA | cmd | n | content | checksum, on good and malformed input. */
public class AnalyseAndSendDataTest {

	private final AnalyseAndSendData parser = new AnalyseAndSendData();

	private List<BluetoothSportData> read(byte[]... chunks) {
		byte[] bytes = join(chunks);
		return parser.analyse(bytes, bytes.length);
	}

	private static byte[] join(byte[]... chunks) {
		int length = 0;
		for (byte[] chunk : chunks)
			length += chunk.length;
		byte[] bytes = new byte[length];
		length = 0;
		for (byte[] chunk : chunks) {
			System.arraycopy(chunk, 0, bytes, length, chunk.length);
			length += chunk.length;
		}
		return bytes;
	}

	private static final byte[] SPORT = frame(2, 72, 3, 160, 0x01, 0x02, 85, 0xFF, 0x9C, 0x01, 0x6D, 2, 1);

	@Test
	public void sportDataFrameGivesEachValue() {
		List<BluetoothSportData> list = read(SPORT);
		assertEquals(1, list.size());
		BluetoothSportData data = list.get(0);
		assertEquals("72", data.getHR());
		assertEquals(3, data.getHR1());
		assertEquals("160", data.getSR());
		assertEquals("258", data.getST());
		assertEquals(85, data.getBT(), 0);
		assertEquals(-10.0, data.getTM1(), 1e-9);
		assertEquals(36.5, data.getTM2(), 1e-9);
		assertEquals(2, data.getRB1());
		assertEquals(1, data.getRB2());
	}

	@Test
	public void firmware0001SendsTheLongerFrame() {
		assertTrue(read(frame(1, '0', '0', '0', '1')).isEmpty());
		assertEquals("0001", parser.firmwareVersion);
		assertTrue("12-byte frame under firmware 0001", read(SPORT).isEmpty());
		BluetoothSportData data = read(frame(2, 72, 3, 4, 160, 0, 0x01, 0x02, 85, 0, 250, 1, 109, 2, 1)).get(0);
		assertEquals("72-3-4", data.getHR());
		assertEquals("160-0-258", data.getSR());
		assertEquals(85, data.getBT(), 0);
		assertEquals(25.0, data.getTM1(), 1e-9);
		assertEquals("2-1", data.getRB());
	}

	@Test
	public void frameSplitAcrossReadsIsParsedWhenWhole() {
		assertTrue(read(Arrays.copyOfRange(SPORT, 0, 2)).isEmpty());
		assertTrue(read(Arrays.copyOfRange(SPORT, 2, 9)).isEmpty());
		assertEquals("72", read(Arrays.copyOfRange(SPORT, 9, SPORT.length)).get(0).getHR());
	}

	@Test
	public void malformedBytesAreSkipped() {
		byte[] badChecksum = SPORT.clone();
		badChecksum[badChecksum.length - 1]++;
		List<BluetoothSportData> list = read(new byte[] { 0x01, 0x55 }, badChecksum, frame(9, 1, 2),
				frame(1, '0', '2'), frame(5, 0, 1), SPORT);
		assertEquals(1, list.size());
		assertEquals(85, list.get(0).getBT(), 0);
		assertEquals("", parser.firmwareVersion);
	}

	@Test
	public void functionStateFrameBuildsOnTheLastSportData() {
		read(SPORT);
		BluetoothSportData state = read(frame(5, 0, 1, 0xAF)).get(0);
		assertEquals("01", state.getF1Two());
		assertEquals(175, Integer.parseInt(state.getF1Three(), 16));
		assertEquals(85, state.getBT(), 0);
		assertNull(read(SPORT).get(0).getF1Two());
	}

	@Test
	public void commandsAreFramedWithTheirChecksum() throws Exception {
		AnalyseAndSendData.SendBluetoothData send = parser.getSendBluetoothData();
		assertArrayEquals(frame(5, 0, 0), send.buildSelectFunctionStateData("\0", "\0").getBytes("ISO-8859-1"));
		assertArrayEquals(frame(4, 1, 175), send.buildPeiDaiFangDiuData("\u0001", 175).getBytes("ISO-8859-1"));
		assertArrayEquals(frame(3, 0xE8, 0xB7, 0x91), send.buildChangeNameData("跑").getBytes("ISO-8859-1"));
	}
}
