/*
 * Moves a map marker smoothly along a polyline over a fixed duration, on a background thread.
 * setPath stores the points, precomputes each segment's length in meters, puts the marker on the
 * first point and stops any running task. start launches a MoveTask, or resumes a paused one.
 * About every frameInterval ms, the task turns elapsed time into distance travelled, finds the
 * segment and the fraction along it, and interpolates in projected coordinates. It stops once the
 * duration has passed or stopRequested is set. The mover and its callers share the path lists,
 * timing fields and state under lock.
 */
package com.amap.api.col.navguide;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Move Marker Smoothly
 *
 */
public final class MarkerMover {

	/** 移动点数据 */
	private LinkedList<LatLng> points = new LinkedList<LatLng>();
	/** 路段长度 */
	private LinkedList<Double> segmentLengths = new LinkedList<Double>();
	/** 帧之间暂停时间，单位毫秒 */
	private long frameInterval = 20;
	/** 总路程,单位米 */
	private double totalLength = 0.0;
	/**
	 * Distance in meters still to travel: recomputed each frame as totalLength minus the distance
	 * passed, and set to 0 once time runs out.
	 */
	private double remainingLength = 0.0;
	/** 开始时间 */
	private long startTime;
	/**
	 * Wall-clock time when the last pause began; start() uses it so that time spent paused is not
	 * counted as travel time.
	 */
	private long pauseStartTime;
	/** 总时长 */
	private long duration = 10000L;
	/** 当前位置所在路段索引 */
	private int currentSegment = 0;
	/**
	 * Guards the path lists and each frame's update, so setPath, pause, resume and destroy never
	 * interleave with a half-finished frame.
	 */
	private Object lock = new Object();

	/** 平滑移动的Marker */
	private BasePointOverlay marker = null;
	/** 执行移动任务的线程池 */
	private ExecutorService executor;

	/**
	 * Set by finishAnimation, or by the task itself when the duration is over; the task checks it
	 * in its loop condition and again inside the lock. It is reset to false each time a task
	 * begins.
	 */
	AtomicBoolean stopRequested = new AtomicBoolean(false);
	/** 状态 */
	private static final class AnimState {
		public static final int STATE_IDLE = 1;
		public static final int STATE_RUNNING = 2;
		public static final int STATE_MOVING = 3;
		public static final int STATE_PAUSED = 4;
		public static final int STATE_FINISHED = 5;
		private static final int[] STATES = {
				STATE_IDLE, STATE_RUNNING, STATE_MOVING, STATE_PAUSED,
				STATE_FINISHED
		};
	}

	/**
	 * Flow: IDLE or FINISHED, then start() gives RUNNING, the first frame gives MOVING,
	 * pauseAnimation gives PAUSED, and start() gives MOVING again. finishAnimation returns MOVING
	 * or PAUSED to IDLE, and a task that leaves its loop sets FINISHED.
	 */
	private int state = AnimState.STATE_IDLE;

	public MarkerMover(BasePointOverlay marker) {

		startTime = System.currentTimeMillis();
		if (marker != null) {
			// One core thread and at most two; a SynchronousQueue holds no tasks, so execute
			// either hands off to a thread or throws, which start() catches. Without a marker no
			// executor is created.
			executor = new ThreadPoolExecutor(1, 2, 5L,
					TimeUnit.SECONDS, new SynchronousQueue(),
					new MoveThreadFactory() );
			this.marker = marker;
		}
	}

	public void setPath(List<LatLng> pathPoints) {
		synchronized (lock) {
			try {
				// Pausing first keeps the running task from drawing a frame while the lists are
				// being rebuilt; null coordinates are dropped.
				if (pathPoints != null && pathPoints.size() >= 2) {
					pauseAnimation();
					points.clear();
					for (LatLng coord : pathPoints) {
						if (coord != null) {
							points.add(coord);
						}
					}
					segmentLengths.clear();
					totalLength = 0.0;
					// Entry i is the distance from point i to point i+1, so there is one entry
					// fewer than there are points.
					for (int i = 0; i < points.size() - 1; i++) {
						double length = AMapUtils.calculateLineDistance(
								points.get(i), points.get(i + 1));
						segmentLengths.add(length);
						totalLength += length;
					}
					remainingLength = totalLength;

					LatLng pos = points.get(0);
					marker.setPosition(pos);
					// Stops a moving or paused task so that the next start() launches a fresh one
					// over the new path.
					finishAnimation();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private class MoveTask implements Runnable {

		@Override
		public void run() {
			try {
				startTime = System.currentTimeMillis();
				state = AnimState.STATE_RUNNING;
				stopRequested.set(false);
				while (!stopRequested.get() && currentSegment <= points.size() - 1) {
					synchronized (lock) {
						if (stopRequested.get()) {
							return;
						}
						if (state != AnimState.STATE_PAUSED) {
							// Example: segments [100, 200] m, duration 10000 ms, elapsed 5000 ms
							// gives passLength 150. That passes the first segment (segment 1, 50
							// left), then factor = 50/200 = 0.25 along the second.
							long elapsedTime = System.currentTimeMillis() - startTime;
							IPoint pos;
							if (elapsedTime <= duration) {
								double passLength = totalLength * elapsedTime / duration;// 经过的距离
								remainingLength = totalLength - passLength;
								int segment = 0;
								double factor = 1.0;

								for (int i = 0; i < segmentLengths.size(); i++) {
									double segmentLength = segmentLengths.get(i);
									if (passLength > segmentLength) {
										segment++;
										passLength = passLength - segmentLength;
									} else {
										factor = segmentLength > 0 ? (passLength / segmentLength) : 1.0;
										break;
									}
								}
								// 超出所有路段时停在最后一段
								if (segment >= segmentLengths.size()) {
									segment = segmentLengths.size() - 1;
								}
								currentSegment = segment;
								LatLng p1 = points.get(currentSegment);
								LatLng p2 = points.get(currentSegment + 1);

								IPoint start = new IPoint();
								IPoint end = new IPoint();
								MapProjection.lonlat2Geo(p1.longitude, p1.latitude, start);
								MapProjection.lonlat2Geo(p2.longitude, p2.latitude, end);
								int xIncrement = end.x - start.x;
								int yIncrement = end.y - start.y;
								// The heading is set only when the segment is longer than 1 m; it
								// comes from atan2 of the projected deltas in degrees, applied as
								// 360 minus that.
								if (AMapUtils.calculateLineDistance(p1, p2) > 1) {
									float a = (float) (Math.atan2(end.x - start.x, start.y - end.y) / Math.PI * 180);
									marker.setRotateAngle(360 - a);
								}
								pos = new IPoint((int) (start.x + xIncrement * factor), (int) (start.y + yIncrement * factor));
							} else {
								// Once time is up, snap to the last point, report the last segment
								// index (clamped to 0) and end the loop after this frame.
								stopRequested.set(true);
								pos = new IPoint();
								currentSegment = points.size() - 1;
								LatLng point = points.get(currentSegment);
								currentSegment--;
								if (currentSegment < 0) {
									currentSegment = 0;
								}
								remainingLength = 0.0;
								MapProjection.lonlat2Geo(point.longitude, point.latitude, pos);
							}
							marker.setGeoPoint(pos);
							state = AnimState.STATE_MOVING;
						}
					}
					// The sleep runs outside the lock so other callers can get in between frames;
					// an interrupt from shutdownNow lands in the catch below.
					Thread.sleep(frameInterval);
				}
				state = AnimState.STATE_FINISHED;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void resetIndex() {
		currentSegment = 0;
	}

	public void setDurationSeconds(int durationSeconds) {
		duration = durationSeconds * 1000;
	}

	public void start() {
		if (state == AnimState.STATE_PAUSED) {
			synchronized (lock) {
				state = AnimState.STATE_MOVING;
				// Shifts startTime forward by the paused span. For example, a start at 1000, a
				// pause at 4000 and a resume at 6000 give startTime 3000, so elapsed time is again
				// 3000 ms.
				startTime = System.currentTimeMillis() - pauseStartTime + startTime;
			}
		} else if (state == AnimState.STATE_IDLE ||
				state == AnimState.STATE_FINISHED) {
			// New runs restart at segment 0 and need at least two points.
			if (points.size() >= 2) {
				currentSegment = 0;
				try {
					executor.execute(new MoveTask());
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}


	public void pauseAnimation() {
		synchronized (lock) {
			if (state == AnimState.STATE_MOVING) {
				state = AnimState.STATE_PAUSED;
				pauseStartTime = System.currentTimeMillis();
			}
		}
	}

	public BasePointOverlay getMarker() {
		return marker;
	}

	public LatLng getPosition() {
		if (marker != null) {
			return marker.getPosition();
		}
		return null;
	}

	public int getCurrentSegment() {
		return currentSegment;
	}


	public void destroy() {
		try {
			this.finishAnimation();
			if (marker != null) {
				marker.remove();
				marker = null;
			}
			points.clear();
			segmentLengths.clear();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		try {
			executor.shutdownNow();
			synchronized (lock) {
				points.clear();
				segmentLengths.clear();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void setPosition(LatLng position) {
		try {
			if (marker != null) {
				marker.setPosition(position);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setRotation(float bearing) {
		try {
			if (marker != null) {
				marker.setRotateAngle(360 - bearing);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setVisible(boolean visible) {
		try {
			if (marker != null) {
				marker.setVisible(visible);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void finishAnimation() {
		try {
			if (state == AnimState.STATE_MOVING || state == AnimState.STATE_PAUSED) {
				stopRequested.set(true);
				// The executor is not shut down here, so awaitTermination simply waits up to
				// frameInterval+20 ms, giving the task time to see stopRequested.
				executor.awaitTermination(frameInterval + 20, TimeUnit.MILLISECONDS);
				marker.setAnimation(null);
				state = AnimState.STATE_IDLE;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private final class MoveThreadFactory implements ThreadFactory {
		@Override
		public Thread newThread(Runnable r) {
			final Thread t = new Thread(r, "MoveSmoothThread");
			return t;
		}
	}
}
