/*
 * Collects what a spherical video frame needs. write stores camera rotations per presentation
 * time, onProjectionChanged queues frame timings and a projection mesh keyed by effective frame
 * time, and createSurfaceTexture makes the external texture that frames arrive in. Projection
 * bytes are parsed into one or two meshes; when they are absent, unparseable or rejected by
 * OrientationTracker.isValid, a generated 360 by 180 degree sphere is used instead.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.media3.common.Format;
import androidx.media3.common.util.GlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Tracks camera motion and frame timing for spherical video and queues the projection mesh to use
 * for each rendered frame.
 */
public final class SphericalVideoRenderer implements GlFrameRenderer, SampleSink {

  /**
   * Set by the SurfaceTexture callback when a new frame arrives; nothing in this class clears it.
   */
  public final AtomicBoolean frameAvailable;
  public final AtomicBoolean frameDirty;
  public final OrientationTracker glProgress;
  public final MatrixState headTracker;
  public final TimestampedRingBuffer frameQueue;
  public final TimestampedRingBuffer projectionQueue;

  public final float[] rotationMatrix;
  public final float[] tempMatrix;

  public SurfaceTexture surfaceTexture;
  public int textureId;
  public byte[] projectionData;
  public volatile int defaultStereoMode;
  /**
   * Starts at Format.NO_VALUE; with defaultStereoMode at its initial 0, the first
   * onProjectionChanged call cannot match it, so a projection is queued for the first format.
   */
  public int lastStereoMode;

  public SphericalVideoRenderer() {
    frameAvailable = new AtomicBoolean();
    frameDirty = new AtomicBoolean(true);
    glProgress = new OrientationTracker();
    headTracker = new MatrixState();
    frameQueue = new TimestampedRingBuffer();
    projectionQueue = new TimestampedRingBuffer();

    rotationMatrix = new float[16];
    tempMatrix = new float[16];

    defaultStereoMode = 0;
    lastStereoMode = Format.NO_VALUE;
  }

  @Override
  public final void write(long expectedPresentationTimeUs, float[] rotationMatrixValues) {
    headTracker.orientation.update(expectedPresentationTimeUs, rotationMatrixValues);
  }

  /**
   * Must run with a current GL context. A GL error is logged rather than thrown, and the
   * SurfaceTexture is then built with whatever textureId held before, which is 0 on a first call.
   */
  public final SurfaceTexture createSurfaceTexture() {
    try {
      GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1);
      GlUtil.checkGlError();

      glProgress.init();
      GlUtil.checkGlError();

      // Create an external OES texture with linear filtering and edge clamping.
      int[] textures = new int[1];
      GLES20.glGenTextures(1, textures, 0);
      GlUtil.checkGlError();
      int texture = textures[0];
      GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
      GlUtil.checkGlError();
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      GlUtil.checkGlError();
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      GlUtil.checkGlError();
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      GlUtil.checkGlError();
      GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      GlUtil.checkGlError();
      textureId = texture;
    } catch (GlUtil.GlException e) {
      Log2.d("Failed to initialize the renderer", e);
    }
    surfaceTexture = new SurfaceTexture(textureId);
    surfaceTexture.setOnFrameAvailableListener(texture -> frameAvailable.set(true));
    return surfaceTexture;
  }

  @Override
  public final void flush() {
    frameQueue.clear();
    headTracker.orientation.reset();
    headTracker.dirty = false;
    frameDirty.set(true);
  }

  @Override
  public final void onProjectionChanged(
          long presentationTimeUs, long effectiveFrameTimeUs, Format format, MediaFormat mediaFormat) {
    frameQueue.push(effectiveFrameTimeUs, presentationTimeUs);

    byte[] projectionData = format.projectionData;
    final int stereoMode = format.stereoMode;
    final byte[] oldProjectionData = this.projectionData;
    final int oldStereoMode = lastStereoMode;
    this.projectionData = projectionData;
    lastStereoMode = stereoMode == Format.NO_VALUE ? this.defaultStereoMode : stereoMode;
    if (oldStereoMode == lastStereoMode && Arrays.equals(oldProjectionData, this.projectionData)) {
      return; // Projection data and stereo mode haven't changed
    }
    MeshPairLayout projection = null;
    if (this.projectionData != null) {
      int projectionStereoMode = lastStereoMode;
      ByteReader reader = new ByteReader(this.projectionData);
      ArrayList<MeshPairLayout.MeshGroup> meshes;
      parse:
      {
        try {
          // Reads the 32-bit type after the 4-byte size field, then rewinds; data whose type is
          // not the one labelled proj is handed whole to MeshParser.
          reader.skipBytes(4);
          int type = reader.readInt();
          reader.setPosition(0);
          if (type != 1886547818) { // 'proj'
            meshes = MeshParser.parseMeshes(reader);
          } else {
            // Skips the 8-byte size and type header, then walks the child boxes. Each child starts
            // with a size that covers its own header, so a child of size 100 at position 8 ends at
            // 108. A size that is zero, negative or past the limit stops the walk. The first child
            // of either labelled type is parsed with the limit narrowed to its end.
            reader.skipBytes(8);
            int position = reader.position;
            int limit = reader.limit;
            int childEnd;
            for (; position < limit; position = childEnd) {
              childEnd = reader.readInt() + position;
              if (childEnd <= position || childEnd > limit) {
                break;
              }
              int childType = reader.readInt();
              if (childType == 2037673328 || childType == 1836279920) { // 'ytmp' or 'mshp'
                reader.setLimit(childEnd);
                meshes = MeshParser.parseMeshes(reader);
                break parse;
              }
              reader.setPosition(childEnd);
            }
            meshes = null;
          }
        } catch (ArrayIndexOutOfBoundsException e) {
          // Truncated data that reads past the array gives no meshes instead of an exception.
          meshes = null;
        }
      }
      if (meshes != null) {
        int size = meshes.size();
        // Only one or two meshes build a projection; any other count falls back to the default
        // sphere.
        if (size == 1) {
          projection = new MeshPairLayout(meshes.get(0), projectionStereoMode);
        } else if (size == 2) {
          projection = new MeshPairLayout(meshes.get(0), meshes.get(1), projectionStereoMode);
        }
      }
    }
    if (projection == null || !OrientationTracker.isValid(projection)) {
      projection = createDefaultProjection(lastStereoMode);
    }
    projectionQueue.push(effectiveFrameTimeUs, projection);
  }

  /**
   * Builds a sphere of radius 50 as triangle strips: 36 latitude rows by 72 longitude steps, each
   * step 5 degrees (180/36 and 360/72). Each row has 73 columns of two vertices plus two repeats,
   * so vertexCount is 36 * 148 = 5328, giving 15984 position floats and 10656 texture floats.
   */
  private static MeshPairLayout createDefaultProjection(int stereoMode) {
    float sphereRadius = 50.0f;
    int latitudes = 36;
    int longitudes = 72;
    float verticalFovRadians = (float) Math.toRadians(180.0f);
    float horizontalFovRadians = (float) Math.toRadians(360.0f);
    float latitudeStep = verticalFovRadians / latitudes;
    float longitudeStep = horizontalFovRadians / longitudes;

    // Two vertices per column plus one repeated vertex at each end of every strip row.
    int vertexCount = latitudes * ((longitudes + 1) * 2 + 2);
    float[] posData = new float[vertexCount * 3];
    float[] texCoordData = new float[vertexCount * 2];

    int i = 0;
    int j = 0;

    for (int y = 0; y < latitudes; y++) {
      float latitudeStart = y * latitudeStep - verticalFovRadians / 2.0f;
      float latitudeEnd = (y + 1) * latitudeStep - verticalFovRadians / 2.0f;

      for (int x = 0; x <= longitudes; x++) {
        for (int edge = 0; edge < 2; edge++) {
          float latitude = edge == 0 ? latitudeStart : latitudeEnd;
          float u = x * longitudeStep;
          // With a 360 degree span, the PI and half-span terms cancel, so longitude equals u; at
          // latitude 0 and longitude 0 the vertex is (0, 0, 50).
          double longitude = u + ((float) Math.PI) - horizontalFovRadians / 2.0f;

          // Compute vertex position.
          posData[i++] = -(float) (Math.cos(latitude) * (Math.sin(longitude) * sphereRadius));
          posData[i++] = (float) (Math.sin(latitude) * sphereRadius);
          posData[i++] = (float) (Math.cos(latitude) * (Math.cos(longitude) * sphereRadius));

          // Compute vertex texture coordinates.
          texCoordData[j++] = u / horizontalFovRadians;
          // Texture coordinates are linear in angle: u runs 0 to 1 around the sphere, and v runs
          // from 0 at the -90 degree edge to 1 at the +90 degree edge.
          texCoordData[j++] = (y + edge) * latitudeStep / verticalFovRadians;

          // Repeat the first and last vertex of each row to join the strips.
          if ((x == 0 && edge == 0) || (x == longitudes && edge == 1)) {
            // The repeated vertices form degenerate triangles that link consecutive rows into one
            // continuous strip.
            System.arraycopy(posData, i - 3, posData, i, 3);
            i += 3;
            System.arraycopy(texCoordData, j - 2, texCoordData, j, 2);
            j += 2;
          }
        }
      }
    }
    MeshPairLayout.MeshPart meshPart = new MeshPairLayout.MeshPart(0, posData, texCoordData, 1);
    return new MeshPairLayout(new MeshPairLayout.MeshGroup(meshPart), stereoMode);
  }
}
