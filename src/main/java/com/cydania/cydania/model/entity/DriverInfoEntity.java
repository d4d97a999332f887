/*
 * Holds driver and document details: text identifiers, two long time values, an int Ocr value and
 * several image strings, with plain getters and setters. Fields are declared after the accessors,
 * which Java allows because field order within a class does not affect method access.
 */
package com.cydania.cydania.model.entity;

/**
 * 实体类
 */
public class DriverInfoEntity  {

	public String getRealName() {
		return RealName;
	}

	public void setRealName(String realName) {
		RealName = realName;
	}

	public String getCardNo() {
		return CardNo;
	}

	public void setCardNo(String cardNo) {
		CardNo = cardNo;
	}

	public String getFileNo() {
		return FileNo;
	}

	public void setFileNo(String fileNo) {
		FileNo = fileNo;
	}

	public String getDriveNo() {
		return DriveNo;
	}

	public void setDriveNo(String driveNo) {
		DriveNo = driveNo;
	}

	/**
	 * The two time values are long primitives, so they read 0 when never set; this class does not
	 * state or convert their unit.
	 */
	public long getFirstReceiveTime() {
		return FirstReceiveTime;
	}

	public void setFirstReceiveTime(long firstReceiveTime) {
		FirstReceiveTime = firstReceiveTime;
	}

	public long getValidityTime() {
		return ValidityTime;
	}

	public void setValidityTime(long validityTime) {
		ValidityTime = validityTime;
	}

	/**
	 * Ocr is returned as stored; no values are defined for it here, and it defaults to 0.
	 */
	public int getOcr() {
		return Ocr;
	}

	public void setOcr(int ocr) {
		Ocr = ocr;
	}

	public String getFaceImg() {
		return FaceImg;
	}

	public void setFaceImg(String faceImg) {
		FaceImg = faceImg;
	}

	public String getDriverImg() {
		return DriverImg;
	}

	public void setDriverImg(String driverImg) {
		DriverImg = driverImg;
	}

	public String getCardPositiveImg() {
		return CardPositiveImg;
	}

	public void setCardPositiveImg(String cardPositiveImg) {
		CardPositiveImg = cardPositiveImg;
	}

	public String getDriverType() {
		return DriverType;
	}

	public void setDriverType(String driverType) {
		DriverType = driverType;
	}

	public String getRelativeDriverImg() {
		return RelativeDriverImg;
	}

	public void setRelativeDriverImg(String relativeDriverImg) {
		RelativeDriverImg = relativeDriverImg;
	}

	private String RealName;
	private String CardNo;
	private String FileNo;
	private String DriveNo;
	private long FirstReceiveTime;
	private long ValidityTime;
	private int Ocr;
	private String FaceImg;
	private String DriverImg;
	private String CardPositiveImg;
	private String DriverType;
	private String RelativeDriverImg;


}
