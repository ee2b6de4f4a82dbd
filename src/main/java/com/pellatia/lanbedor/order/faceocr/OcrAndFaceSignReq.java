/*
 * Serializable request object passed to the OCR-and-face-sign presenter call; it declares no
 * fields.
 */
package com.pellatia.lanbedor.order.faceocr;

import java.io.Serializable;

public class OcrAndFaceSignReq implements Serializable {

}
