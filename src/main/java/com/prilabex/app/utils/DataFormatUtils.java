/*
 * Static helpers turn raw numbers, seconds, paces, dates and hex or binary text into display
 * strings or values, and bucket per-second sample lists into averages. The view helpers
 * setImageText and setHImageText pick a format by a numeric code and route times through
 * showTimeCount and paces through peisuFormatShow. getPersuStr feeds formatDouble2 into
 * peisuFormatShow, and getlistPeisu rounds through formatDouble. The hex readers slice a source
 * string by start and end index, then decode through hexStringToBytes and charToByte or the JDK
 * parsers. Shared mutable state is limited to the lazily built instance and the lastTime click
 * stamp.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.basebean.SportResultBean;
import com.prilabex.app.pullview.util.MathUtils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/*
 * 本地数据类型转换工具
 */
public class DataFormatUtils  {
	
	private DataFormatUtils(){
		
	}
	
	/**
	 * Filled on the first getInstance call and reused afterwards; the analysis methods are
	 * instance methods and are reached through it.
	 */
	private static DataFormatUtils instance;
	
	public static DataFormatUtils getInstance(){
		// Lazy creation: the first caller builds the instance and every later caller gets that
		// same object back.
		if(instance==null){
			instance=new DataFormatUtils();
		}
		return instance;	
	}
    /**
     *  将double格式化为保留两位小数的字符串，非正数返回"0.00"
     *  @param a double 数值
     *  @return  格式化后的字符串
     */
	public static String formatDoubleToString(double a) {
		// Zero, negative and NaN inputs skip the format and return this default; the default
		// locale decides the separator, so a comma may appear.
		String preserves = "0.00";
		
		try {
			if(a>0){
				DecimalFormat df = new DecimalFormat("######0.00"); 
				preserves = df.format(a);//字符串
			}
		} catch (Exception e) {
			
			preserves = "0.00";
			
			e.printStackTrace();
		}
		
		return preserves;
	}
	
	public static String formatFloatToString(float b) {
		// Same scheme with one decimal: 2.46f gives "2.5", and anything not above zero stays
		// "0.0".
		String preserves = "0.0";
		try {
			if(b>0){
				DecimalFormat df = new DecimalFormat("######0.0"); 
				preserves = df.format(b);//字符串
			}
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return preserves;
	}
	
	/**
     *  秒数转换为整分钟数
     *  @param time long  时间（秒）
     *  @return  分钟数
     */
	
		public static float getTimeMin(long time){
			// Integer division drops the remaining seconds before widening to float, so 150 gives
			// 2.0.
			long min=time/60;
	       return min;
		}
	/**
     *  将毫秒时间格式化为 yyyy-MM-dd
     *  @param time long  时间
     *  @return  格式化后的日期字符串
     */
	public static String getFormatCurrnetTime(long time) {
		// Millisecond epoch time rendered in the device's default time zone.
		String currentTimeMills = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
		return currentTimeMills;
	}
	
	public static int setPress(Object... objects){
		double price = 0;
		// Both arguments go through toString, so any Number passes the zero check; at least two
		// arguments are required.
		if(Double.valueOf(objects[0].toString()) != 0.0 && Double.valueOf(objects[1].toString()) != 0.0){
			
			if(objects[0] instanceof Double){
				// Only the first argument's type picks the branch. Double 1.5 of 4.0 gives 37.5,
				// which intValue truncates to 37.
				price = (Double.valueOf(objects[0].toString())*100)/Double.valueOf(objects[1].toString());
			}else if(objects[0] instanceof Long){
				// Long and Integer paths divide as integers before widening: 7 of 3 gives 700/3 =
				// 233. Any other type leaves price at 0.
				price = (Long.valueOf(objects[0].toString())*100)/Long.valueOf(objects[1].toString());
			}else if(objects[0] instanceof Integer){
				price = (Integer.valueOf(objects[0].toString())*100)/Integer.valueOf(objects[1].toString());
			}
		
		}
		return Double.valueOf(price).intValue();
	}
	
	/**
     *  返回列表中的最大值
     *  @param currentProgress List<Integer> 数值列表
     *  @return  最大值，列表为空或出错时返回0
     */
	public static int getListMax(List<Integer> currentProgress){
		// A null list or a null element throws inside the try and yields 0, as does an empty list,
		// so 0 is also a possible real maximum.
		try{
		int MaxNum=0;
		int len=currentProgress.size();
		if(len<1){return 0;}
		// Seeding with the first element lets all-negative lists work: [-5,-2] gives -2, and
		// [3,9,2] gives 9.
		MaxNum=currentProgress.get(0);
		for(int i=0;i<len;i++){
			if(currentProgress.get(i)>MaxNum){
				MaxNum=currentProgress.get(i);
			}
		}
		return MaxNum;
		}catch(Exception e){
			
			return 0;
		}
		
	}
	
	public static int getListMin(List<Integer> currentProgress){
		try{
		int MinNum=0;
		int len=currentProgress.size();
		if(len<1){return 0;}
		// Same seeding as getListMax, so [3,9,2] gives 2; an empty or null list gives 0.
		MinNum=currentProgress.get(0);
		for(int i=0;i<len;i++){
			if(MinNum>currentProgress.get(i)){
				MinNum=currentProgress.get(i);
			}
		}
		return MinNum;
		}catch(Exception e){
			
			return 0;
		}
		
	}
	
	/**
     *  返回列表中最后一个等于给定值的元素下标
     *  @param list List<Integer> 数值列表
     *  @param MinNum  int 要查找的值
     *  @return  下标，未找到时返回0
     */
	public static int getListItem(List<Integer> list, int MinNum) {
		int time = 0;
		if(list!=null&&list.size()>0){
			for(int i=0;i<list.size();i++){
				// Unboxing makes this a value comparison. Later matches overwrite earlier ones, so
				// [4,1,4] with 4 gives 2; no match also gives 0, which looks the same as a match
				// at index 0.
				if(list.get(i)==MinNum){
					time=i;
				}
			}
			return time;
	    }
	    return time;
      }
	
	/**
     *  根据传来的 时间 将其暂停数组分成 不同的idex片段 进行分析
     *  @param list List<Double> 时间
     *  @return  配速的index集合
     */
	public static List<Integer> getlistPeisu(List<Double> list) {
		int index = 0;
		List<Integer> listPeisu=new ArrayList<Integer>();
		if(list!=null&&list.size()>0){
			// A final value of 1 or less means no threshold was crossed, so the whole list is one
			// segment counted by its size.
			if(list.get(list.size()-1)<=1){
				listPeisu.add(list.size());
			}else{
			double more=1;
			int temp=0;
			for(int i=0;i<list.size();i++){
				// Each crossing of the next whole number closes a segment of samples. Example
				// [0.5,1.2,1.8,2.1,2.5]: crossings at 1 and 3 add 1 and 2, and the last index adds
				// 5-3 = 2, giving [1,2,2].
				if(list.get(i)>more*1){
					more=more+1;
					listPeisu.add(i-temp);
					temp=i;
				}else if(i==list.size()-1){
					listPeisu.add(list.size()-temp);
				}
			}
			}
			
			// Distance past the last whole unit. In the example, 2.5 - (3-1) = 0.5, and
			// 1000/(0.5*1000/2) = 4, so the result becomes [1,2,4].
			double distance=list.get(list.size()-1)-(listPeisu.size()-1);
			if(distance>0){
			  index = (int) formatDouble(1000.0/(distance*1000/listPeisu.get(listPeisu.size()-1)));
			}
			// The last entry is replaced, not appended; when distance is not positive it becomes
			// 0.
			listPeisu.remove(listPeisu.size()-1);
			listPeisu.add(index);
			return listPeisu;
	    }
		return listPeisu;
	}
		
	/**
	 * 按配速占总配速的比例设置控件宽度，宽度小于100时取150，且不超过viewWidth
	 * @param num 未使用
	 * @param peisu 配速值
	 * @param peisu_all 总配速值
	 * @param view 要设置宽度的控件
	 * @param viewWidth 最大宽度
	 */
	public static void getWidth_peisu(int num, double peisu, int peisu_all,View view ,final int viewWidth) {
    	int width = 0; 
    	// A zero pace or a zero total leaves the layout untouched. The num argument is not read.
    	if(peisu != 0 &&   peisu_all != 0 ){
			// Width scales with the pace's share: 3 of 10 on a 600 px view gives 180.
			width = (int) (viewWidth* (peisu/peisu_all)); 
			 ViewGroup.LayoutParams cayoutParams = view.getLayoutParams();
			 // Widths under 100 jump to 150, and the cap below still clips them, so a view
			 // narrower than 150 gets its own full width.
			 if (width < 100) {
				width=150;
				
			}
			 if(width > viewWidth){
				 width = viewWidth;
			 }
			cayoutParams.width = width;
			view.setLayoutParams(cayoutParams);
    	}
	}
	
	//竖跑
	public static void setHImageText(Context context,int rate,TextView imageView ,String text){
		// Codes 1, 4, 5 and 6 keep one digit after the dot by truncation ("3.456" becomes "3.4");
		// without a dot, indexOf is -1 and only the first character remains.
		if(rate == 1){
			imageView.setText(""+text.substring(0, text.indexOf(".")+2));
		}
		if(rate == 2){
			// Code 2 expects a whole number of seconds; a text with a dot fails parseInt and
			// throws.
			imageView.setText(""+showTimeCount(Integer.parseInt(text)));
		}
		if(rate == 3){
			imageView.setText(""+text);
		}
		if(rate == 4){
			imageView.setText(""+text.substring(0, text.indexOf(".")+2));
		}
		if(rate == 5){
			imageView.setText(""+text.substring(0, text.indexOf(".")+2));
		}
		if(rate == 6){
			imageView.setText(""+text.substring(0, text.indexOf(".")+2));
		}
		if(rate == 7){
			imageView.setText(""+DataFormatUtils.getInstance().peisuFormatShow(context,Double.parseDouble(text),false));
		}
		if(rate == 8){
			// Code 8 cuts right before the dot, so "23.7" shows "23", and text without a dot shows
			// as empty.
			imageView.setText(""+text.substring(0, text.indexOf(".")+1));
		}
		if(rate == 9){
			imageView.setText(""+text);
		}
		if(rate == 10){
			imageView.setText(""+text);
		}
	}
	
	/**
	 * Same code table as setHImageText, but each code also sets an icon and appends a unit; codes
	 * outside 1 to 10 change neither view.
	 */
	public static void setImageText(Context context,int rate,ImageView imageView , TextView textView ,String text){
		
		if(rate == 1){    
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_dis));  
			textView.setText(text.substring(0, text.indexOf(".")+2)+"km");
		}
		if(rate == 2){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_time));
			textView.setText(""+showTimeCount(Integer.parseInt(text)));
			
		}
		if(rate == 3){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_hear));
			textView.setText(text+"BPM");
		}
		if(rate == 4){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_speed));
			textView.setText(text.substring(0, text.indexOf(".")+2)+"km/h");
		}
		if(rate == 5){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_press));
			textView.setText(text.substring(0, text.indexOf(".")+2)+"km/h");
		}
		if(rate == 6){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_calorie));
			textView.setText(text.substring(0, text.indexOf(".")+2)+context.getResources().getString(R.string.navyh_cal));
		}
		if(rate == 7){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_rhythm));
			textView.setText(DataFormatUtils.getInstance().peisuFormatShow(context,Double.parseDouble(text),false));
		}
		if(rate == 8){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_temperature));
			textView.setText(text.substring(0, text.indexOf(".")+1)+"°c");
		}
		if(rate == 9){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_altitude));
			textView.setText(text+context.getResources().getString(R.string.navys_m));
		}
		if(rate == 10){
			imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_heart));
			textView.setText(text+"BPM");
		}
	}
	
	/**
	 * Null becomes an empty string; any other input comes back as given.
	 */
	public static  String getString(String string){
		String result = string;
		if(string==null){
			result = "";
		}else{
			for(int i=string.length()-1;i>0;i--){
				string.charAt(i);
				
			}
		}
		return result;
		
	}
	
	public static String bytesToHexString(byte[] src){ 
        StringBuilder stringBuilder = new StringBuilder(""); 
        String s = null;
        // Null and empty input both give null, not an empty string.
        if (src == null || src.length <= 0) { 
            return null; 
        } 
        for (int i = 0; i < src.length; i++) { 
            // Masking turns signed bytes into 0..255 and the pad keeps two digits each, so
            // {0x0A,(byte)0xFF} gives "0aff".
            int v = src[i] & 0xFF; 
            String hv = Integer.toHexString(v); 
            if (hv.length() < 2) { 
                stringBuilder.append(0); 
            } 
            stringBuilder.append(hv); 
        }
        try {
			s = new String(stringBuilder.toString().getBytes("GBK"), "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			s = stringBuilder.toString();
		}
        return s; 
    } 

	//将二进制转换成字符串
	public static String BinstrToStr(String binStr){ 
		// Tokens are split on single spaces; split drops trailing empty strings, so the trailing
		// space StrToBinstr leaves does no harm.
		String[] tempStr=splitBySpace(binStr); 
		char[] tempChar=new char[tempStr.length]; 
		for(int i=0;i<tempStr.length;i++){ 
		tempChar[i]=binaryToChar(tempStr[i]); 
		} 
		String newstr=String.valueOf(tempChar);
		return newstr; 

	} 
	
	private static String[] splitBySpace(String source){ 
		String[] target=source.split(" "); 
		return target; 
		} 

		private static char binaryToChar(String source){ 
		int[] temp=charsToDigits(source); 
		int sum=0; 
		for(int i=0;i<temp.length;i++){ 
		// Digits weigh from the right: "1000001" sums to 65, the code for 'A'.
		sum+=temp[temp.length-1-i]*(1<<i); 
		} 
		char b=(char)sum; 
		return b; 
		} 

	private static int[] charsToDigits(String source){ 
		char[] temp=source.toCharArray(); 
		int[] target=new int[temp.length]; 
		for(int i=0;i<temp.length;i++){ 
			// Subtracting 48, the code of '0', maps '0' and '1' to 0 and 1; other characters give
			// other numbers that still enter the sum.
			target[i]=temp[i]-48; 
		} 
		return target; 
	} 
	//将字符串转换成二进制
	public static String StrToBinstr(String str) {   
		   char[] strChar = str.toCharArray();   
		   String result = "";   
		   for (int i = 0; i < strChar.length; i++) {   
			    // Each char's code goes out in binary without leading zeros, followed by a space:
			    // "AB" gives "1000001 1000010 ".
			    result +=Integer.toBinaryString(strChar[i]) + " ";   
			   }   
		   return result;   
		  }
	
	
	/**   
	 *   将16进制字符串转换成double
	 *   @param  src  将要转换的字符串
	 *          startIndex  截取自的下标
	 *   @return double值，出错时返回0
	 */  
	public static double  HexStringToDouble(String src,int startIndex,int e){
		double doubleValue=0;
		// 将已16进制保存的字符串转换成double
		DecimalFormat f = new DecimalFormat("0.000000", new DecimalFormatSymbols(Locale.US));
		try {
				// The slice runs from startIndex up to but not including e. Its bytes are read as
				// decimal text: "32352E35" decodes to "25.5", giving 25.5.
				byte[] doubles = hexStringToBytes(src.substring(startIndex, e));
				// Locale.US keeps the dot as separator, so the six-decimal round trip parses back
				// in any locale; any failure leaves 0.
				doubleValue=Double.valueOf(f.format(Double.valueOf(new String(doubles))));
			   
		} catch (Exception e1) {
		}
		return doubleValue;
	}
	
	public static float  HexStringToFloat(String src,int startIndex,int e){
		float floatValue=0;
		
		try {
			BigInteger  bigInteger;  
			//16进制转成 大的整型数据  十进制
		    bigInteger=new BigInteger(src.substring(startIndex, e), 16);
		    //转浮点
		    floatValue = Float.parseFloat(String.format(Locale.US, "%.6f",Float.intBitsToFloat(bigInteger.intValue())));
			  } catch (Exception e1) {
		}
		return floatValue;
        }

	/**   
	 *   将16进制字符串转换成int
	 *   @param  src  将要转换的字符串
	 *          startIndex  截取自的下标
	 *   @return int值，出错时返回0
	 */  
   public static int HexStringToInt(String src,int startIndex,int e){
	   int temp=0;
	  
		  try {
			   // Values above 7FFFFFFF, such as "FFFFFFFF", are outside the signed int range,
			   // throw, and return 0.
			   temp = Integer.parseInt(src.substring(startIndex, e),16);   
			  
		} catch (Exception e1) {
		}

		  return temp;  
   }
   
   /**   
	 *   将16进制字符串转换成 utf-8的string格式
	 *   @param  src  将要转换的字符串
	 *          startIndex  截取自的下标
	 *   @return 字符串，出错时返回空字符串
	 */  
    public static String  HexStringToString(String src,int startIndex,int e){
    	
    byte[] strings= null;
    String bytesString="";
    try {
	// An empty slice makes hexStringToBytes return null, the String constructor then throws, and
	// the result stays "".
	strings = DataFormatUtils.hexStringToBytes(src.substring(startIndex, e));
	bytesString = new String (strings,"utf-8");
    } catch (Exception e1) {
    }
    
	
	return bytesString;
	}
	/**
     * Convert hex string to byte[]
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
            if (hexString == null || hexString.equals("")) {
                    return null;
            }
            // Uppercasing first lets lowercase digits match charToByte's table; an odd trailing
            // character is ignored by the halved length.
            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                    int pos = i * 2;
                    // The high nibble shifts left four bits: "1a" becomes 1*16 + 10 = 26.
                    d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
            }
            return d;
    }
    /**
    * Convert char to byte
    * @param c char
    * @return byte
    */
   public static byte charToByte(char c) {
           // The index in the uppercase digit table is the nibble value; any other character gives
           // -1.
           return (byte) "0123456789ABCDEF".indexOf(c);
   }
   
	/*
	 * 间隔30秒，总秒数超过一小时时间隔60秒
	 */
	
	public  List<Double> analysis(List<Double> heartsList) {
		List<Double> heartList = null;
		// Null or empty input gives null, not an empty list.
		if(heartsList==null||heartsList.size()==0){
			return null;
		}
		int len = heartsList.size(); // 总秒数
		heartList = new ArrayList<Double>();
		double picJ;
		// Samples are taken as one per second, so 3600 or more switches to 60-second buckets,
		// otherwise 30.
		if(len/3600>0){
			picJ=60;
		}else{
			picJ=30;
		}
		double pici=0;
		double heartnum = 0;
		for (int i = 0; i < len; i++) {
			// The check runs before the current sample is added, so a bucket closes one index
			// after its 30th sample. The first average is added twice, and each later full bucket
			// once.
			if (pici>=picJ) {
				// 求出前一分钟平均心跳 
				if (heartList.size() == 0) {
					// 第一分钟
					heartList.add(heartnum/picJ);
				}
				heartList.add(heartnum/picJ);
				heartnum = 0;
				pici=0;
			}else{
				// Example with 65 samples and 30-second buckets gives [avg 0-29, avg 0-29, avg
				// 30-59, sum 60-63 / 30]: the last sample is never added, and the tail is still
				// divided by the full bucket length.
				if(i>=len-1){
					// 最后一无法构成整个分钟数
					if (heartList.size() == 0) {
						heartList.add(heartnum/picJ);
					}
					heartList.add(heartnum/picJ);
				}
			}
		
			heartnum = heartnum+heartsList.get(i);// i秒总心跳
			pici++;
		}

		return heartList;
	}

	
	/*
	 * 间隔一分钟
	 */
	
	public  List<Double> analysis(List<Double> heartsList,String peisu) {
		List<Double> heartList = null;
		if(heartsList==null||heartsList.size()==0){
			return null;
		}
		int len = heartsList.size(); // 总秒数
		heartList = new ArrayList<Double>();
		// Same bucketing as the one-argument version but always 60 seconds wide; the String
		// argument only picks this overload.
		double picJ = 60.0;
		double pici=0;
		double heartnum = 0;
		for (int i = 0; i < len; i++) {
			if (pici>=picJ) {
				// 求出前一分钟平均心跳 
				if (heartList.size() == 0) {
					// 第一分钟
					heartList.add(heartnum/picJ);
				}
				heartList.add(heartnum/picJ);
				heartnum = 0;
				pici=0;
			}else{
				if(i>=len-1){
					// 最后一无法构成整个分钟数
					if (heartList.size() == 0) {
						heartList.add(heartnum/picJ);
					}
					heartList.add(heartnum/picJ);
				}
			}
		
			heartnum = heartnum+heartsList.get(i);// i秒总心跳
			pici++;
		}

		return heartList;
	}
	
	/*
	 * 间隔30秒，总秒数超过一小时时间隔60秒
	 */
	public  List<Integer> analysisInteger(List<Integer> heartsList) {
		List<Integer> heartList = null;
		if(heartsList==null||heartsList.size()==0){
			return null;
		}
		int len = heartsList.size(); // 总秒数
		heartList = new ArrayList<Integer>();
		int picJ;
		// Same bucketing as the Double version, but with integer averages that drop fractions.
		if(len/3600>0){
		 picJ=60;
		}else{
			picJ=30;
		}
		int pici=0;
		int heartnum = 0;
		for (int i = 0; i < len; i++) {
			if (pici>=picJ) {
				// 求出前一分钟平均心跳 
				if (heartList.size() == 0) {
					// 第一分钟
					heartList.add(heartnum/picJ);
				}
				heartList.add(heartnum/picJ);
				heartnum = 0;
				pici=0;
			}else{
				if(i>=len-1){
					// 最后一无法构成整个分钟数
					if (heartList.size() == 0) {
						// Unlike the Double version, the partial tail is divided by its own sample
						// count; max with 1 turns a one-element list into [0, 0].
						heartList.add(heartnum/Math.max(pici, 1));
					}
					heartList.add(heartnum/Math.max(pici, 1));
				}
			}
		
			heartnum = heartnum+heartsList.get(i);// i秒总心跳
			pici++;
		}
		return heartList;
	}
	/*
	 * 间隔60秒
	 */
	
	public  List<Integer> analysisInteger(List<Integer> heartsList,String peisu) {
		List<Integer> heartList = null;
		if(heartsList==null||heartsList.size()==0){
			return null;
		}
		int len = heartsList.size(); // 总秒数
		heartList = new ArrayList<Integer>();
		// Fixed 60-second integer buckets; the tail is divided by its own sample count.
		int picJ = 60;
		int pici=0;
		int heartnum = 0;
		for (int i = 0; i < len; i++) {

			if (pici>=picJ) {
				// 求出前一分钟平均心跳 
				if (heartList.size() == 0) {
					// 第一分钟
					heartList.add(heartnum/picJ);
				}
				heartList.add(heartnum/picJ);
				heartnum = 0;
				pici=0;
			}else{
				if(i>=len-1){
					// 最后一无法构成整个分钟数
					if (heartList.size() == 0) {
						heartList.add(heartnum/pici);
					}
					heartList.add(heartnum/pici);
				}
			}
		
			heartnum = heartnum+heartsList.get(i);// i秒总心跳
			pici++;
		}
		return heartList;
	}
	
	/**
	 *	将16进制转成utf-8
	 * @param bString
	 * @return
	 */
	 public static String toStringHex(String bString) {
	        byte[] baKeyword = new byte[bString.length() / 2];
	        for (int i = 0; i < baKeyword.length; i++) {
	            try {
	            	 // A pair that fails to parse leaves that byte 0 after printing the trace;
	            	 // "4142" gives "AB".
	            	 baKeyword[i] = (byte) (0xff & Integer.parseInt(bString.substring(i * 2, i * 2 + 2), 16));

	            }catch(Exception e){
	            	e.printStackTrace();
	            }
	        }
	        try {
	        	// If decoding fails, the original hex text is returned unchanged.
	        	bString =new String(baKeyword, "utf-8");//使用指定的字符集合将baKeyword解码成字符串
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
	        return bString;
	    }

	 /**   
		 *   将int的低8位转成两位16进制字符串
		 *   @param  a  将要转换的整数
		 *   @return 16进制字符串
		 */  
	public static String intToHexString(int a) {
		// Only the low 8 bits count, padded to two lowercase digits: 5 gives "05" and 300 gives
		// "2c".
		String hexString = Integer.toHexString(a & 0xFF);
		if (hexString.length() <= 1) {
			hexString = '0' + hexString;
		}
		return hexString;
	}
	
	
	public static String peisuFormatShow(Context context, double value,boolean isMile) {
		// 整数部分超过上限时按上限显示，小数部分换算后最多显示59
		if (value == 0.0) {
			return "--"; 
		} else { 
			String result = ""; // 格式化输出值
			 int m=60;
			 int n=59;
			try {
				// The whole part is the minute count and the fraction is turned into seconds: 5.5
				// gives "5'30''".
				int second = Double.valueOf(value).intValue();
				if (isMile) {
					// Mile mode shows the whole part capped at 99 and the fraction times 60 capped
					// at 59, with the hour and minute labels from resources.
					result = "" + (second > 99 ? 99 : second)
							+ context.getResources().getString(R.string.sport_hour);
					int hour = (int) ((value - second) * 60);
					result = result + (hour <= n ? hour : n)
	                         +context.getResources().getString(R.string.sport_minute);
				} else {
					
					// Non-mile mode caps the whole part at 60 and the seconds at 59.
					result = ""+ "" + ((second <= m ? second : m) + "'");
					int min = (int) ((value - second) * 60);
					result = result + ((min <= 59 ? min : n) + "''");
				}
			} catch (Exception e) {
			}
			
			
			return result;
		}
	}

	public static  String showTimeCount(long time){
       // 100 hours or more shows "00:00:00" rather than a three-digit hour field.
       if(time>=3600*100){
    	   return "00:00:00";
       }else{
	   long hour = time/3600;
	   // Prefixing "0" and keeping the last two characters pads every field to two digits: 3725
	   // gives "01:02:05".
	   String hourStr ="0"+hour;
	   hourStr=hourStr.substring(hourStr.length()-2, hourStr.length());
	   long mins = (time-hour*3600)/60;
	   String minStr ="0"+mins;
	   minStr=minStr.substring(minStr.length()-2, minStr.length());
	   String secStr ="0"+(time-hour*3600-mins*60);
	   secStr=secStr.substring(secStr.length()-2, secStr.length());
	   if (time<3600) {
		   return "00:"+minStr+":"+secStr;
	   }
       return hourStr+":"+minStr+":"+secStr;
       }
	   
	}
	    public static String  returntime(long time){  
        // Seconds are truncated to whole minutes. Under an hour the result reads like "45min";
        // 5400 seconds reaches MathUtils.getDouble as 1.5.
        long totalInMins = (time)/60;  
		String hourStr;
		if (totalInMins<60) {
			hourStr = totalInMins + "min";
		} else {
			double number = totalInMins/60.0;
			hourStr = MathUtils.getDouble(number)+"h";
		}
	    return hourStr; 
	}
	public static String returnkaluli(Context context, int kaluli) {
		// 1 to 9999 show as a plain number with the calorie label; zero and negatives show "0"
		// without a label.
		if (0 < kaluli && kaluli < 10000) {
			return kaluli + context.getResources().getString(R.string.navyh_cal);
		} else if (kaluli >= 10000) {
			double result =0;
			// From 10000 up the value is shown in units of ten thousand: 25000 passes 2.5 to
			// MathUtils.getDouble, then "W" is appended.
			result = kaluli/10000.0;
			return MathUtils.getDouble(result) + "W  "+ context.getResources().getString(R.string.navyh_cal);
		} else {
			return "0";
		}
	}
    public static String returndaka(Context context, int daka) {
		
		// Same thresholds as returnkaluli but without the calorie label; the context argument is
		// not read.
		if (daka>0 && daka <10000) {
			return ""+ daka;
		} else if (daka >= 10000) {
			return MathUtils.getDouble(daka/10000.0) + "W  ";
		} else {
			return "0" ;
		}
	}
	public static double formatDouble(double buser) {
        double aa=0.0;
		
		try {
			if(buser>0){
				// Locale.US symbols keep the dot as separator so Double.valueOf can parse the text
				// back: 3.14159 gives 3.14. Non-positive and NaN inputs give 0.0.
				DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US)); 
				aa=Double.valueOf(df.format(buser));
			}
			
		  
		} catch (Exception e) {
		
			e.printStackTrace();
		}
		return aa;
	}
	public static String formatDouble2(double buser) {
        String aa="0.00";
		
		
			if(buser>0){
				// Default-locale symbols may produce a comma separator, which getPersuStr turns
				// back into a dot before parsing.
				DecimalFormat df = new DecimalFormat("######0.00"); 
				aa=df.format(buser);
			}
			
	
			return aa;
	}
	//获取配速
	public static String getPersuStr(Context context, SportResultBean resultBean) {

		List<Double> distance = resultBean.getPace();
		
		String distancepc = null;
		if(resultBean!=null){
			distancepc = formatDouble2(resultBean.getAlldistance());
			}
		
		String persustring = null;
		// Null comes back when there are no pace samples; otherwise the total pace is computed
		// rather than taken from the list.
		if(distance != null && distance.size()>0){
			
			if (distancepc.contains(",")) {
				distancepc = distancepc.replace(",", ".");
			}
			// Duration over distance, then divided by 60 for peisuFormatShow: 1800 over "5.00"
			// gives 360, then 6.0, shown as "6'0''".
			double totaltime = Double.valueOf(resultBean.getDuration()) / Double.valueOf(distancepc);
			persustring = DataFormatUtils.getInstance().peisuFormatShow(context,totaltime / 60.0,false);
		}
		return persustring;
	}

	    public static String[] dateformat(Date date) {
			// Uppercase SS in this pattern is milliseconds, but only the first five characters of
			// the time part, "HH:mm", are kept.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:SS");
			String str = format.format(date);
			String[] strs = str.split(" ");
			String time = strs[0].split("-")[1];
			String time2 = strs[0].split("-")[2];

			// Gives month, day and "HH:mm" as strings, all in the default time zone.
			return new String[]{time,time2,strs[1].substring(0, 5)};
		}
	    
	    public static String[] historyDateformat(Date date) {
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:SS");
			String str = format.format(date);
			String[] strs = str.split(" ");
			String time1 = strs[0].split("-")[0];
			String time2 = strs[0].split("-")[1];
			String time3 = strs[0].split("-")[2];

			// Like dateformat but with the year first: year, month, day and "HH:mm".
			return new String[]{time1,time2, time3,strs[1].substring(0, 5)};
		}
	    
	    public static boolean[] saveTimePlay(Context context) {
			// This array is only allocated, so every entry in it is false. The loop stores true
			// for keys "0" to "23" in preferences file "item01".
			boolean[] isCheckNum = new boolean[24];
			SharedPreferences setting = context.getSharedPreferences("item01",Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = setting.edit();
			for (int i = 0; i < isCheckNum.length; i++) {
				editor.putBoolean("" + i, true);
			}
			// commit writes synchronously and blocks until the preferences are saved.
			editor.commit();
			return isCheckNum;
		}

		/** 上次点击时的毫秒数 */
		public static long lastTime;

		public static boolean IsDoubClick() {
			boolean isdoub ;
			long time = System.currentTimeMillis();
			long timeD = time - lastTime;
			// Returns true when more than 1000 ms have passed since the previous call, including
			// the first call, since lastTime starts at 0. Within that window it returns false.
			if (timeD > 1000) {
				isdoub = true;
			} else {
				isdoub = false;
			}
			// Every call refreshes the stamp, so taps 500 ms apart keep returning false until
			// there is a pause of over a second.
			lastTime = System.currentTimeMillis();
			return isdoub;
		}
		public static  byte[] hexString2Bytes(String src) {
//			说明：先把16进制字符串转换长度为原来的1/2的byte数组（因为两个16进制的字符才等于一个byte）；
			int l = src.length() / 2;
			byte[] ret = new byte[l];
			for (int i = 0; i < l; i++) {
			   // "FF" parses to 255 and byteValue wraps it to -1. A non-hex pair throws
			   // NumberFormatException, and an odd trailing character is ignored.
			   ret[i] = Integer.valueOf(src.substring(i * 2, i * 2 + 2), 16).
			   byteValue();
			}
			return ret;
		}

}
