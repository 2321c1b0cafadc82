/*
 * Holds one notification as a mutable bean, which XMLHelper writes out and reads back as XML
 * attributes. The eight-argument constructor, used by XMLHelper.getAllNotifications, sets every
 * field except PushDate and notificationType. getCreateDate falls back to PushDate when CreateDate
 * is empty.
 */
package vn.com.cyretro.ismaclibrary.notification;

import android.text.TextUtils;

public class NotificationEntity
{
	int NotificationID;
	String Title;
	String SubContent;
	String DetailUri;
	String ContentDetail;
	boolean IsRead;
	boolean IsForceRead;
	String CreateDate;
	/**
	 * No constructor or setter in this class assigns it; getCreateDate reads it only as a
	 * fallback.
	 */
	String PushDate;
	/**
	 * Stays 0 unless setNotificationType is called.
	 */
	int notificationType;

	public NotificationEntity()
	{
	}

	public NotificationEntity(int notificationID, String title, String subContent, String contentDetail,String detailUri, boolean isRead, boolean isforceRead, String createDate)
	{
		super();
		NotificationID = notificationID;
		Title = title;
		SubContent = subContent;
		ContentDetail = contentDetail;
		DetailUri = detailUri;
		IsRead = isRead;
		IsForceRead = isforceRead;
		CreateDate = createDate;
	}

	public String getContentDetail()
	{
		return ContentDetail;
	}

	public String getCreateDate()
	{
		// TextUtils.isEmpty treats null and "" alike: with CreateDate "" and PushDate "p" the
		// result is "p", and if both are unset it returns null.
		return TextUtils.isEmpty(CreateDate) ? PushDate : CreateDate;
	}

	public String getDetailUri()
	{
		return DetailUri;
	}

	public int getNotificationID()
	{
		return NotificationID;
	}

	public int getNotificationType()
	{
		return notificationType;
	}

	public String getSubContent()
	{
		return SubContent;
	}

	public String getTitle()
	{
		return Title;
	}

	public boolean isForceRead()
	{
		return IsForceRead;
	}

	public boolean isRead()
	{
		return IsRead;
	}

	public void setContentDetail(String contentDetail)
	{
		ContentDetail = contentDetail;
	}

	public void setCreateDate(String createDate)
	{
		CreateDate = createDate;
	}

	public void setDetailUri(String detailUri)
	{
		DetailUri = detailUri;
	}

	public void setForceRead(boolean isForceRead)
	{
		IsForceRead = isForceRead;
	}

	public void setNotificationID(int notificationID)
	{
		NotificationID = notificationID;
	}

	public void setNotificationType(int notificationType)
	{
		this.notificationType = notificationType;
	}

	public void setRead(boolean isRead)
	{
		IsRead = isRead;
	}

	public void setSubContent(String subContent)
	{
		SubContent = subContent;
	}

	public void setTitle(String title)
	{
		Title = title;
	}
}
