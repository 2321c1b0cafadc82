package vn.com.cyretro.ismaclibrary.notification;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import vn.com.cyretro.ismaclibrary.ISMAC;
import vn.com.cyretro.ismaclibrary.MISAISMACCommon;

/**
 * Keeps the notification list in one XML file: a root iSMACNotification element with one
 * Notification child per entry, all values stored as attributes. Every call parses the whole file
 * again, and every write rewrites all of it.
 */
public class XMLHelper
{

	// #region "Private constants"

	// path lưu file xml: in the app's data directory (/data/data/<package> on a phone's main user)
	final String FILE_PATH_NAME = "%s%slistnotificaiton.xml";

	// #endregion

	// #region "Private methods"

	/**
	 * Tạo file xml
	 * 
	 * @param context
	 */
	private void createXMLFileNotificaiton(Context context)
	{
		// A file is created only when none exists, so an existing list is never reset here. The
		// log line runs either way.
		try
		{
			String fullPath = getfullPath(context);
			File xmlFile = new File(fullPath);
			if (!xmlFile.exists())
			{
				DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

				Document doc = docBuilder.newDocument();

				// root elements
				Element rootElement = doc.createElement("iSMACNotification");
				doc.appendChild(rootElement);
				// write the content into xml file
				TransformerFactory transformerFactory = TransformerFactory.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				DOMSource source = new DOMSource(doc);
				StreamResult result = new StreamResult(new File(fullPath));
				transformer.transform(source, result);
			}
			Log.w("Created XML", "File saved");
		}
		catch (ParserConfigurationException emp)
		{
			emp.printStackTrace();
		}
		catch (TransformerException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Tạo chuỗi đường dẫn lưu file xml
	 * 
	 * @param context
	 * @return
	 */
	private String getfullPath(Context context)
	{
		// For package com.example on a phone's main user this gives
		// /data/data/com.example/listnotificaiton.xml. Changing the name or layout means existing
		// lists are no longer found.
		return String.format(FILE_PATH_NAME, context.getApplicationInfo().dataDir, File.separator);
	}

	/**
	 * Thêm thông báo vào file xml nếu chưa tồn tại
	 */
	public boolean addNoteXMLFileNotificaiton(Context context, NotificationEntity noti)
	{

		try
		{
			// Khởi tạo file xml mới nếu chưa tồn tại
			createXMLFileNotificaiton(context);
			// Entries are keyed by NotificationID compared as text. A repeated ID is skipped and
			// leaves both the stored entry and the counter unchanged.
			if (!checkExistNote(context, String.valueOf(noti.getNotificationID())))
			{
				// đường dẫn file xml:
				String fullPath = getfullPath(context);

				File xmlFile = new File(fullPath);
				DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();

				DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

				Document doc = dBuilder.parse(xmlFile);
				// tìm tới elements root
				Element rootElement = doc.getDocumentElement();

				// create secondary element
				Element secondaryElement = doc.createElement("Notification");
				rootElement.appendChild(secondaryElement);

				Attr idSecAttr = doc.createAttribute("NotificationID");
				idSecAttr.setValue(String.valueOf(noti.getNotificationID()));
				secondaryElement.setAttributeNode(idSecAttr);

				Attr titleSecAttr = doc.createAttribute("Title");
				titleSecAttr.setValue(noti.getTitle());
				secondaryElement.setAttributeNode(titleSecAttr);

				Attr descSecAttr = doc.createAttribute("SubContent");
				descSecAttr.setValue(noti.getSubContent());
				secondaryElement.setAttributeNode(descSecAttr);

				Attr detailSecAttr = doc.createAttribute("DetailUri");
				detailSecAttr.setValue(noti.getDetailUri());
				secondaryElement.setAttributeNode(detailSecAttr);

				// Content Detail Notification
				Attr contentDetailSecAttr = doc.createAttribute("ContentDetail");
				contentDetailSecAttr.setValue(noti.getContentDetail());
				secondaryElement.setAttributeNode(contentDetailSecAttr);

				Attr isReadSecAttr = doc.createAttribute("IsRead");
				isReadSecAttr.setValue(String.valueOf(noti.isRead()));
				secondaryElement.setAttributeNode(isReadSecAttr);

				Attr isForceReadSecAttr = doc.createAttribute("IsForceRead");
				isForceReadSecAttr.setValue(String.valueOf(noti.isForceRead()));
				secondaryElement.setAttributeNode(isForceReadSecAttr);

				Attr createDateSecAttr = doc.createAttribute("CreateDate");
				// getCreateDate() may return PushDate, so the stored CreateDate can hold the push
				// date.
				createDateSecAttr.setValue(noti.getCreateDate());
				secondaryElement.setAttributeNode(createDateSecAttr);

				// Khởi tạo đối tượng TransformerFactory và thực hiện cập nhật
				// cho file xml

				// write the content into xml file
				TransformerFactory transformerFactory = TransformerFactory.newInstance();
				Transformer transformer = transformerFactory.newTransformer();
				DOMSource source = new DOMSource(doc);
				StreamResult result = new StreamResult(new File(fullPath));
				transformer.transform(source, result);

				// The counter rises only after the write succeeds and only for a new ID. The
				// broadcast lets listeners refresh the shown count.
				ISMAC.SetTotalNotification(context, ISMAC.GetTotalNotification(context) + 1);

				MISAISMACCommon.raiseLocalBroadcast_CountNotifycation(context);

				Log.w("AddXMLdone", "Done");
				return true;
			}

		}
		catch (ParserConfigurationException errPs)
		{
			// In stack trace ra
			errPs.printStackTrace();
		}
		catch (TransformerException errTf)
		{
			// In stack trace ra
			errTf.printStackTrace();
		}
		catch (IOException errIO)
		{
			// In stack trace ra
			errIO.printStackTrace();
		}
		catch (SAXException errSAX)
		{
			// In stack trace ra
			errSAX.printStackTrace();
		}
		return false;
	}

	// #endregion

	// #region "Public method"

	public boolean checkExistNote(Context context, String iDKey)
	{
		try
		{
			// A null key returns false without touching the file. A missing file raises an
			// IOException that is caught, so the answer is also false.
			if (iDKey != null)
			{
				DocumentBuilderFactory xmlParam = DocumentBuilderFactory.newInstance();
				DocumentBuilder xmlDoc = xmlParam.newDocumentBuilder();
				// đường dẫn file xml:
				String fullPath = getfullPath(context);
				File xmlFile = new File(fullPath);
				Document doc = xmlDoc.parse(xmlFile);

				Element rootAllNotification = doc.getDocumentElement();

				NodeList nodeList = rootAllNotification.getChildNodes();

				for (int i = 0; i < nodeList.getLength(); i++)
				{

					// Each child node is read as an element with a NotificationID attribute. The
					// files written here put nothing else between entries.
					String pkgName = nodeList.item(i).getAttributes().getNamedItem("NotificationID").getTextContent();
					// Case-insensitive matching makes no difference for the numeric IDs that
					// addNoteXMLFileNotificaiton stores.
					if (iDKey.equalsIgnoreCase(pkgName))
					{
						return true;
					}
				}
			}

		}
		catch (ParserConfigurationException errPs)
		{
			// In stack trace ra
			errPs.printStackTrace();
		}
		catch (IOException errIO)
		{
			// In stack trace ra
			errIO.printStackTrace();
		}
		catch (SAXException errSAX)
		{
			// In stack trace ra
			errSAX.printStackTrace();
		}
		return false;
	}

	/**
	 * Get All Notification
	 */
	public ArrayList<NotificationEntity> getAllNotifications(Context context)
	{
		ArrayList<NotificationEntity> listNoti = new ArrayList<>();
		try
		{
			// đường dẫn file xml:
			String fullPath = getfullPath(context);
			File xmlFile = new File(fullPath);
			// When no file exists, the result is an empty list rather than an error.
			if (xmlFile.exists())
			{
				DocumentBuilderFactory xmlParam = DocumentBuilderFactory.newInstance();
				DocumentBuilder xmlDoc = xmlParam.newDocumentBuilder();

				Document doc = xmlDoc.parse(xmlFile);

				Element rootAllNotification = doc.getDocumentElement();

				NodeList nodeList = rootAllNotification.getChildNodes();

				for (int i = 0; i < nodeList.getLength(); i++)
				{
					Node node = nodeList.item(i);

					String notificationID = node.getAttributes().getNamedItem("NotificationID").getTextContent();
					String title = node.getAttributes().getNamedItem("Title").getTextContent();
					String subContent = node.getAttributes().getNamedItem("SubContent").getTextContent();
					// ContentDetail and CreateDate may be absent and then default to an empty
					// string. The other attributes must be present on every entry.
					Node contentDetailNode = node.getAttributes().getNamedItem("ContentDetail");
					String contentDetail = contentDetailNode != null ? contentDetailNode.getTextContent() : "";
					String detailUri = node.getAttributes().getNamedItem("DetailUri").getTextContent();
					// Boolean.valueOf gives true only for "true" in any letter case. Any other
					// value reads as false.
					boolean isRead = Boolean.valueOf(node.getAttributes().getNamedItem("IsRead").getTextContent());
					boolean isForceRead = Boolean.valueOf(node.getAttributes().getNamedItem("IsForceRead").getTextContent());
					Node createDateNode = node.getAttributes().getNamedItem("CreateDate");
					String createDate = createDateNode != null ? createDateNode.getTextContent() : "";

					// The stored ID must parse as an int.
					NotificationEntity itemNoti = new NotificationEntity(Integer.parseInt(notificationID), title, subContent, contentDetail, detailUri, isRead, isForceRead, createDate);
					listNoti.add(itemNoti);
				}
			}
		}
		catch (ParserConfigurationException errPs)
		{
			// In stack trace ra
			errPs.printStackTrace();
		}
		catch (IOException errIO)
		{
			// In stack trace ra
			errIO.printStackTrace();
		}
		catch (SAXException errSAX)
		{
			// In stack trace ra
			errSAX.printStackTrace();
		}
		// When parsing fails, the exception is logged and an empty list is returned.
		return listNoti;
	}

	/**
	 * Cập nhật trạng thái đọc và nội dung của thông báo
	 */
	public boolean updateNoteXMLFileNotification(Context context, String notificationID, boolean isRead, String subContent, String contentDetail)
	{

		try
		{
			// Khởi tạo file xml mới nếu chưa tồn tại
			createXMLFileNotificaiton(context);
			// Only an ID that is already stored is updated. An unknown or null ID returns false
			// without rewriting the file.
			if (checkExistNote(context, notificationID))
			{
				// đường dẫn file xml:
				if (notificationID != null)
				{
					boolean result = false;
					String fullPath = getfullPath(context);
					File xmlFile = new File(fullPath);

					DocumentBuilderFactory xmlParam = DocumentBuilderFactory.newInstance();
					DocumentBuilder xmlDoc = xmlParam.newDocumentBuilder();

					Document doc = xmlDoc.parse(xmlFile);

					// get root element
					Element rootAllNotification = doc.getDocumentElement();

					NodeList nodeList = rootAllNotification.getChildNodes();

					for (int i = 0; i < nodeList.getLength(); i++)
					{
						Node node = nodeList.item(i);

						String id = node.getAttributes().getNamedItem("NotificationID").getTextContent();
						if (notificationID.equalsIgnoreCase(id))
						{
							// Only IsRead, SubContent and ContentDetail change. The matched entry
							// must already carry the first two; ContentDetail is added if absent.
							Node isReadNode = node.getAttributes().getNamedItem("IsRead");
							isReadNode.setTextContent(String.valueOf(isRead));

							Node node2 = node.getAttributes().getNamedItem("SubContent");
							node2.setTextContent(subContent);

							((Element) node).setAttribute("ContentDetail", contentDetail);

							result = true;
							break;
						}
					}
					// Khởi tạo đối tượng TransformerFactory và thực hiện cập
					// nhật
					// cho file xml
					TransformerFactory transformerFactory = TransformerFactory.newInstance();
					Transformer transformer = transformerFactory.newTransformer();
					DOMSource source = new DOMSource(doc);
					StreamResult result2 = new StreamResult(new File(fullPath));

					transformer.transform(source, result2);

					Log.w("UpdateXMLdone", "Done");
					return result;
				}
			}
		}
		catch (ParserConfigurationException errPs)
		{
			// In stack trace ra
			errPs.printStackTrace();
		}
		catch (TransformerException errTf)
		{
			// In stack trace ra
			errTf.printStackTrace();
		}
		catch (IOException errIO)
		{
			// In stack trace ra
			errIO.printStackTrace();
		}
		catch (SAXException errSAX)
		{
			// In stack trace ra
			errSAX.printStackTrace();
		}
		return false;
	}
	// #endregion
}
