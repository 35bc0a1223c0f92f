/*
 * Declares no fields or methods; an instance of it holds nothing.
 */
package com.dalretec.modellib.data.model.clubroom;

public class ClubNotice {
}
