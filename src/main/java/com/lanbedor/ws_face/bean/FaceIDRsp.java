package com.lanbedor.ws_face.bean;

import java.io.Serializable;

/**
 * Serializable holder for the orderNo, faceId and bizSeqNo values returned by a request.
 */
public class FaceIDRsp implements Serializable {

	// orderNo 反馈值
	public String orderNo;

	// faceId 反馈值
	public String faceId;

	// bizSeqNo 反馈值
	public String bizSeqNo;

}
