/*
 * Shows the car marker on a navigation route and keeps it in step with location fixes. It uses a
 * 3D model when one is configured and can be added, and a flat marker otherwise. On each fix,
 * addToMap copies the route points from pathOffset to routeIndex+1 and swaps the first and last
 * for the marker's current position and the new fix. If that sub-path is shorter than
 * maxLineDistance it is animated with MarkerMover; otherwise the marker jumps. pathOffset plus the
 * mover's segment index gives the marker's index on the full route. RouteHost supplies the points
 * and is told about each update.
 */
package com.amap.api.col.navguide;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.GL3DModel;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.sctx.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能是导航线路上的车标显示
 */
public final class RouteCarMarker {
	private int routeIndex = 0;
	private MarkerMover mover;
	private LatLng currentPoint;
	private float speed = 0f;
	private RouteHost routeHost;
	protected AMap map;
	/**
	 * In meters; a sub-path this long or longer is not animated, and the marker jumps instead.
	 */
	private int maxLineDistance = 800;// 两点间最大距离
	private BasePointOverlay marker;
	/**
	 * Route index of the first point of the path last handed to the mover.
	 */
	private int pathOffset = 0;//寻找起始点
	private int animationDuration = 10000;
	/**
	 * Set by requestRestart; the next addToMap rebuilds from route index 0 instead of advancing
	 * pathOffset.
	 */
	private boolean restartRequested = false;// 重新开始标识
	private boolean carMarkerVisiable = true;// 是不是可见
	private boolean visiable = true;// 是不是可见

	public RouteCarMarker(AMap map, RouteHost host, RouteOverlayOptions options) {
		this.map = map;
		this.routeHost = host;
		if (options != null) {
			if (options.is3DModeOpen()) {
				GL3DModel model = null;
				GL3DModelOptions modeloptions = options.getGl3DModelOptions();
				if (modeloptions != null) {
					model = this.map.addGL3DModel(modeloptions);
				}
				if (model != null) {
					marker = model;
				} else {
					MarkerOptions markerOptions = new MarkerOptions();
					markerOptions.setFlat(true).zIndex(2f).anchor(0.5f, 0.5f).title("car").snippet("car des")
							.icon(options.getCarDescriptor());
					if (options.isRotatingMode()) {
						markerOptions.rotatingIcons((ArrayList) options.getRotatingIcons(), options.getAngleOffset());
					}
					Marker marker = this.map.addMarker(markerOptions);
					this.marker = marker;
				}
			} else {
				MarkerOptions markerOptions = new MarkerOptions();
				markerOptions.setFlat(true).zIndex(2f).anchor(0.5f, 0.5f).title("car").snippet("car des")
						.icon(options.getCarDescriptor());
				if (options.isRotatingMode()) {
					markerOptions.rotatingIcons((ArrayList) options.getRotatingIcons(), options.getAngleOffset());
				}
				Marker marker = this.map.addMarker(markerOptions);
				this.marker = marker;
			}
		}
		// With null options the marker stays null, so the mover has no executor; the duration
		// converts ms to seconds (10000 becomes 10 s).
		mover = new MarkerMover(this.marker);
		mover.setDurationSeconds(animationDuration / 1000);
	}

	public void updateFromLocation(RouteLocation curInfo, boolean needMove, int action, boolean show) {
		if (curInfo == null) {
			return;
		}
		currentPoint = curInfo.getPosition();
		speed = curInfo.getBearing();
		int routeIndex = curInfo.getRouteIndex();
		// Fixes whose route index goes backwards are ignored unless needMove forces them. The
		// bearing is stored in speed and later applied by setRotation.
		if (needMove || routeIndex >= this.routeIndex) {
			this.routeIndex = routeIndex;
			this.visiable = curInfo.isVisible();
			addToMap(needMove, action, show);
		}
	}

	public BasePointOverlay getMarker() {
		if (mover != null) {
			return mover.getMarker();
		}
		return null;
	}

	public LatLng getPosition() {
		return mover.getPosition();
	}

	public int getCurrentIndex() {
		synchronized (this) {
			return this.mover.getCurrentSegment() + this.pathOffset;
		}
	}

	/**
	 * 重置车标的起始点
	 */
	public void resetPosition() {
		mover.pauseAnimation();
		synchronized (this) {
			this.mover.resetIndex();
			this.pathOffset = 0;
		}
	}

	private List<LatLng> getRoutePoints() {
		if (routeHost == null) {
			return null;
		}
		return routeHost.getRoutePoints();
	}

	private void addToMap(boolean needMove, int action, boolean show) {
		synchronized (this) {
			try {
				if (getRoutePoints() != null && getRoutePoints().size() > 0 && currentPoint != null) {
					if (needMove || show) {
						mover.pauseAnimation();
						mover.setVisible(carMarkerVisiable);
						// 重置起始角标
						synchronized (this) {
							List<LatLng> mPathPoints = new ArrayList<>();
							LatLng markerPosition = this.mover.getPosition();
							List<LatLng> points = getRoutePoints();
							if (this.restartRequested) {
								this.pathOffset = 0;
								this.mover.resetIndex();
								this.restartRequested = false;
							} else {
								// Advances by how far the mover got along the last path. For
								// example, offset 3 with mover segment 2 becomes 5.
								this.pathOffset = this.pathOffset + this.mover.getCurrentSegment();
							}
							if (!needMove) {
								// One past routeIndex, capped at the list size. For example,
								// offset 5 and routeIndex 8 copy points 5 through 9.
								int endIndex = this.routeIndex + 1;
								if (endIndex > points.size()) {
									endIndex = points.size();
								}

								// The offset has passed the fix's position, so re-anchor at
								// routeIndex and report the update as not applied.
								if (points == null || points.size() <= 0 || pathOffset > endIndex) {// 结束
									this.mover.resetIndex();
									this.pathOffset = this.routeIndex;
									if (this.routeHost != null) {
										this.routeHost.onCarMarkerUpdated(false);
									}
									return; // 退出
								}
								float dis;
								for (int i = this.pathOffset; i <= endIndex; i++) {
									if (i < points.size()) {
										mPathPoints.add(points.get(i).clone());
									}
								}
								if (mPathPoints.size() == 0) {
									return;
								}
								// 获取总距离，防止过长，导致跳动过大
								dis = 0f;
								if (markerPosition != null) {
									mPathPoints.set(0, markerPosition);
								}
								// The path runs from where the marker is drawn to the new fix, so
								// the copied route points only shape the middle.
								mPathPoints.set(mPathPoints.size() - 1, currentPoint); // 结束标记
								if (mPathPoints.size() > 1) {
									for (int i = 0; i < mPathPoints.size() - 1; i++) {
										dis += AMapUtils.calculateLineDistance(mPathPoints.get(i), mPathPoints.get(i + 1));
									}
								}
								// 避免跳动过大
								if (dis < maxLineDistance) { // 从mapview当前显示位置->当前位置
									animateSegment(mPathPoints);
								} else if (mover != null && mover.getMarker() != null) { // 如果距离大，去除动画
									mover.pauseAnimation();
									mover.setPosition(currentPoint);
									this.mover.resetIndex();
									this.pathOffset = this.routeIndex;
									if (this.routeIndex + 1 < points.size()) {
										float a = HeadingUtil.getAngle(currentPoint, points.get(this.routeIndex + 1));
										// The heading faces the next route point and is offset by
										// the camera bearing, in the same 360-minus form that
										// MarkerMover uses.
										mover.getMarker().setRotateAngle(360 - a + map.getCameraPosition().bearing);
									}
								}
							} else {
								// needMove places the marker at the fix with no animation and
								// re-anchors the offset at routeIndex.
								mover.setPosition(currentPoint);
								if (this.routeIndex + 1 < points.size()) {
									float a = HeadingUtil.getAngle(currentPoint, points.get(this.routeIndex + 1));
									mover.getMarker().setRotateAngle(360 - a + map.getCameraPosition().bearing);
								}
								this.mover.resetIndex();
								this.pathOffset = this.routeIndex;
							}
							notifyListener(action);
						}
					} else {
						if (mover == null || mover.getMarker() == null) {
							return;
						}
						// Neither moving nor showing: jump to the fix and apply the location's own
						// bearing.
						mover.pauseAnimation();
						mover.setPosition(currentPoint);
						this.mover.resetIndex();
						this.pathOffset = this.routeIndex;
						mover.setRotation(speed);
						notifyListener(action);
					}
				} else {
					// 尚无路线点时直接放置车标
					List<LatLng> points = getRoutePoints();
					// With no route points, only position and visibility are set; start() needs a
					// path of at least two points to launch.
					if (points == null || points.size() <= 0) {
						if (mover != null) {
							mover.setVisible(carMarkerVisiable);
							mover.pauseAnimation();
							mover.setPosition(currentPoint);
							mover.start();
						}
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logException(e, getClass().getSimpleName(), "addToMap");
			}
		}
	}

	/**
	 * 增加车标或点的动画效果
	 *
	 * @param segment 保存轨迹点的List
	 */
	private void animateSegment(List<LatLng> segment) {
		mover.pauseAnimation();
		mover.setPath(segment);

		boolean twoPointEqual = false;
		if (segment.size() > 1) {
			float dis = AMapUtils.calculateLineDistance(segment.get(0), segment.get(1));
			// The first leg is under 5 m, so the heading is also set explicitly from HeadingUtil
			// plus the camera bearing after the start.
			if (dis < 5) {
				twoPointEqual = true;
			}
		}
		mover.start();
		if (twoPointEqual && getRoutePoints() != null) {
			float a = HeadingUtil.getAngle(segment.get(0), segment.get(1));
			mover.getMarker().setRotateAngle(360 - a + map.getCameraPosition().bearing);
		}
	}

	private void notifyListener(int action) {
		// Action 4 updates the marker without calling back to the host.
		if (action != 4 && routeHost != null) {
			routeHost.onCarMarkerUpdated(true);
		}
	}

	public void setMaxLineDistance(int maxLineDistance) {
		this.maxLineDistance = maxLineDistance;
	}

	public void remove() {
		mover.destroy();
		if (marker != null) {
			marker.remove();
			marker = null;
		}
	}

	public void pause() {
		mover.pauseAnimation();
	}

	public void setKeepVisible(boolean visible) {
		if (mover != null) {
			mover.setVisible(visible);
		}
		this.carMarkerVisiable = visible;
	}

	public boolean isKeepVisible() {
		return carMarkerVisiable;
	}


	public void setAnimationDuration(long duration) {
		mover.pauseAnimation();
		this.animationDuration = (int) duration;
		if (mover != null) {
			// Milliseconds are floored to seconds and one is added. For example, 2500 becomes 3 s
			// and 10000 becomes 11 s.
			mover.setDurationSeconds(this.animationDuration / 1000 + 1);
		}
	}

	public boolean isVisible() {
		return visiable;
	}

	public void requestRestart() {
		restartRequested = true;
		if (mover != null) {
			mover.pauseAnimation();
		}
	}

	public void moveTo(LatLng latLng, boolean shouldMoveRotateAngle) {
		if (marker != null) {
			LatLng previous = marker.getPosition();
			// This compares references, so only the same LatLng object ends the call early.
			if (previous == latLng) {
				return;
			}
			mover.pauseAnimation();
			this.marker.setVisible(carMarkerVisiable);
			visiable = carMarkerVisiable;
			// The move is animated only with a known previous position, rotation requested, and a
			// jump of at most 800 m; otherwise the marker is placed directly.
			if (previous != null && shouldMoveRotateAngle && !(AMapUtils.calculateLineDistance(previous, latLng) > 800)) {
				// 从mapview当前显示位置->当前位置
				List<LatLng> mPathPoints = new ArrayList<>();
				mPathPoints.add(previous);
				mPathPoints.add(latLng);
				animateSegment(mPathPoints);
			} else {
				marker.setPosition(latLng);
			}
		}
	}
}
