/*
 * Turns a list of StarPoint records into ViewData rows for a timeline and appends them to the
 * project's own list type, which also tracks a total height. groupData walks the input in order,
 * and setListItemData builds one row per record. Each row gets counts, dates and location, a side
 * chosen by position, and a thumbnail from the first photo, video or music attachment, depending
 * on the media type.
 */
package com.solralix.exo.utils;

import com.solralix.exo.entity.ArrayList;
import com.solralix.exo.entity.MediaEntity;
import com.solralix.exo.entity.StarPoint;
import com.solralix.exo.entity.ViewData;
import com.solralix.exo.entity.XFile;

import java.util.List;

public class TimeLineUtil {
	public static final String TAG="TimeLineUtil";
	public static final int TIME_STYLE1_POINT_OFFSET=10;
	public static final int TIME_STYLE2_POINT_OFFSET=30;
	/**
	 * Row ids are input positions, and vDatas gains one row per record in input order.
	 */
	public static void groupData(List<StarPoint> datas,com.solralix.exo.entity.ArrayList<ViewData> vDatas,String tag){
		for(int i=0;i<datas.size();i++){
			setListItemData(i, datas.get(i), vDatas, tag);
		}

	}

		    private static void setListItemData(int index,StarPoint file,com.solralix.exo.entity.ArrayList<ViewData> vDatas,String tag){
		    	ViewData vd=new ViewData();
			vd.setId(index);
			vd.setTitle(file.getTitle());
			vd.setSeeCount(file.getViewCount());
			vd.setReplyCount(file.getCommentCount());
			// spDate must hold a numeric string; otherwise Long.parseLong throws, groupData stops
			// partway, and rows added earlier remain.
			vd.setReplyTime(Long.parseLong(file.getSpDate()));
			vd.setSdDate(file.getSdDate());
			vd.setmType(file.getMtype());
			vd.setViewCount(file.getViewCount());
			vd.setLocation(file.getLocation());
			vd.setCommentCount(file.getCommentCount());
			vd.setUpCount(file.getUpCount());
			// Rows alternate sides by position: 0 and 2 go to side 0, 1 and 3 to side 1.
			if(index%2==0){
				vd.setLeftOrRight(0);
			}else{
				vd.setLeftOrRight(1);
				}
			// User name, avatar and id are filled only for this exact tag and a non-null user.
			if(tag!=null&&tag.equals("饭堂")){
				if(file.getUser()!=null){
					vd.setNickName(file.getUser().getNickname());
					vd.setHeadFace(file.getUser().getHeadimage());
					vd.setUid(file.getUser().getId());
				}
			}
			// Each branch adds the row exactly once. The thumbnail url uses the "300-250" size
			// key, and id and domain are set only when that url is non-empty.
			if(file.getMtype()==300){
					List<XFile> files=file.getPhotos();
						if(files!=null&&files.size()>0){
							XFile starFile=files.get(0);
							String url=starFile.getPicUrl("300-250");
							if(url!=null&&!url.equals("")){
								vd.setImgUrl(url);
								vd.setMid(starFile.getId());
								vd.setDomain(starFile.getDomain());
							    }
				                }
						vDatas.add(vd);
			}else if(file.getMtype()==200){
					List<MediaEntity> files=file.getVideos();
						if(files!=null&&files.size()>0){
							MediaEntity me=files.get(0);
							if(me!=null){
								vd.setPlayTime(me.getTimes());
								List<XFile> vFiles=me.getMediaDetails();
								if(vFiles!=null&&vFiles.size()>0){
									String url=vFiles.get(0).getPicUrl("300-250");
									if(url!=null&&!url.equals("")){
										vd.setImgUrl(url);
										vd.setMid(vFiles.get(0).getId());
										vd.setDomain(vFiles.get(0).getDomain());
									    }
								            }
															
							        }
						          }
						
						// Only this media type adds the row's height to the list total, and it
						// does so before the row is added.
						vDatas.setHeight(vDatas.getHeight()+vd.getHeight());
						vDatas.add(vd);
			}else if(file.getMtype()==1300){
				List<XFile> files=file.getPhotos();
				if(files!=null&&files.size()>0){
					XFile starFile=files.get(0);
					String url=starFile.getPicUrl("300-250");
					if(url!=null&&!url.equals("")){
						vd.setImgUrl(url);
						vd.setMid(starFile.getId());
						vd.setDomain(starFile.getDomain());
					             }
					           }
				vDatas.add(vd);
			}else if(file.getMtype()==400){
				List<MediaEntity> files=file.getMusics();
				if(files!=null&&files.size()>0){
					MediaEntity me=files.get(0);
					if(me!=null){
					List<XFile> mFile=me.getMediaDetails();
					if(mFile!=null&&mFile.size()>0){
						String url=mFile.get(0).getPicUrl("300-250");
						if(url!=null&&!url.equals("")){
							vd.setImgUrl(url);
							vd.setMid(mFile.get(0).getId());
					        vd.setDomain(mFile.get(0).getDomain());
						         }
					             }
								}
						       }
						
				vDatas.add(vd);
			}else{
				vDatas.add(vd);
			}
			    }
		}
