/*
 * Lists capture devices, looks them up by unique name for capabilities and orientation, and
 * allocates a VideoCapture for a chosen device. AndroidVideoCaptureDevice holds the details for
 * one entry.
 */
package com.huawei.media.video;

public interface VideoCaptureDeviceInfo {
	
	public static enum FrontFacingCameraType {
		None, 
		GalaxyS,	
		HTCEvo, 	
		Android23,
	}
	
	public static class AndroidVideoCaptureDevice{
		public String deviceUniqueName;
			
	    public FrontFacingCameraType frontCameraType;
	    public int orientation;
		public int index=0;
		
		public CaptureCapabilityAndroid[] captureCapabilies;
			
		
		/**
		 * Defaults to no special front camera type and index 0; name, orientation and capabilities
		 * stay unset until filled in.
		 */
		public AndroidVideoCaptureDevice() {
	        frontCameraType = FrontFacingCameraType.None;
	        index = 0;
	    }
	}

	public int numberOfDevices();
	
	public String getDeviceUniqueName(int index);
	    
	public CaptureCapabilityAndroid[] getCapabilityArray(String deviceUniqueId);

	public int getOrientation(String deviceUniqueIdUTF8);
	   
	public VideoCapture allocateCamera(
			int id, long context, int device, String deviceUniqueIdUTF8);

	/**
	 * 允许由用户自行添加相机设备。
	 */
	public int addAndroidVideoCaptureDevice(int width,int height,int frameRate,int index);
	
	
}
