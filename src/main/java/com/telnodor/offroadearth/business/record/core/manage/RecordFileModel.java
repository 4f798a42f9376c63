/*
 * Autosaves an in-progress track as JSON to a file in a record/tmp directory under the parent of
 * the app's files directory, and can rebuild a RecordData from such a file. createFile starts a
 * new file named by the current time in milliseconds, and that name later becomes the recovered
 * start time. updatePosList writes at most once every three minutes, copying the positions on a
 * single background thread and overwriting the file each time. generateRecordData reads the
 * directory, returns the first file holding a usable JSON object, and makes that file the current
 * one so later writes continue it. deleteFile removes the current file.
 */
package com.telnodor.offroadearth.business.record.core.manage;

import android.text.TextUtils;
import android.util.Log;

import app.AppConfig;
import com.telnodor.offroadearth.business.record.inter.data.RecordData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Point;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RecordFileModel {
    private ArrayList<Point> mRecordPosList;
    private File mDir ;
    private File mFile ;
    private static final String TAG = "RecordFileModel";
    private static final String RECORD_FILE_SAVE_DIR = "/record/tmp/";
    /**
     * Minimum gap between autosaves: 3 * 60 * 1000 = 180000 ms, or three minutes.
     */
    private static final long UPDATE_RECORD_DATE_TIMEOUT = 3 * 60 * 1000;
    private static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * Starts at 0, so the first updatePosList call always writes.
     */
    private long mLastUpdateTime = 0;
    //设置最大线程数 = 1
    private static final int KEEP_ALIVE_TIME = 60*1000;
    /**
     * With zero core threads, at most one thread and an unbounded queue, writes run one at a time
     * in submission order. The thread exits after 60 s idle, and a new one starts with the next
     * task.
     */
    private ThreadPoolExecutor mRecordExecutor = new ThreadPoolExecutor(0, 1, KEEP_ALIVE_TIME, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    public RecordFileModel() {
        mRecordPosList = new ArrayList<>();
        initRecordDir();
    }
    private void initRecordDir(){
        String dir = AppConfig.appContext.getFilesDir().getParent() + RECORD_FILE_SAVE_DIR;
        mDir = new File(dir);
        if (!mDir.exists()){
            try{
                mDir.mkdirs();
            }catch (Exception e){
                if (DEBUG) e.printStackTrace();
            }

        }
    }
    /**
     * Each call starts a new file and makes it current. A file named "5000" would later parse as
     * start time 5000 in generateRecordData. Two calls in the same millisecond produce the same
     * name, and createNewFile then leaves the existing file as it is.
     */
    public void createFile(){
        String dir = AppConfig.appContext.getFilesDir().getParent() + RECORD_FILE_SAVE_DIR;
        mDir = new File(dir);
        if (!mDir.exists()){
            try{
                mDir.mkdirs();
            }catch (Exception e){
                if (DEBUG) e.printStackTrace();
            }

        }
        String fileName = ""+ System.currentTimeMillis();
        mFile = new File(dir ,fileName);
        try{
            mFile.createNewFile();
        }catch (Exception e){
            if (DEBUG) e.printStackTrace();
        }
    }
    /**
     * Deletes only the current file and returns false when there is none or deletion fails. mFile
     * keeps pointing at the deleted path afterwards.
     */
    public boolean deleteFile(){
        boolean deleted = false;
        if (mFile != null && mFile.exists()){
            try {
                deleted = new File(mFile.getAbsolutePath()).delete();
                if (DEBUG) Log.d(TAG, "deleted file: "+mFile.getName() + deleted);
            }catch (Exception e){
                if (DEBUG) e.printStackTrace();
            }
        }
        return deleted;
    }


    /**
     * Replaces the whole file with content (append is false), encoded with the platform default
     * charset. mFile must already have been set by createFile or generateRecordData.
     */
    private void updateFile(String content){
        FileOutputStream outputStream = null;
        try {

            File file = new File(mFile.getAbsolutePath());
            outputStream = new FileOutputStream(file,false);
            outputStream.write(content.getBytes());
        }catch (IOException e){
            if (DEBUG) e.printStackTrace();
        }finally {
            AppConfig.closeQuietly(outputStream);
        }
    }

    /**
     * Lines are joined without separators, which suits single-line JSON. On a read error, whatever
     * was read so far is returned, which may be empty.
     */
    private String getFileContent(File file){
        StringBuilder sb = new StringBuilder();
        FileReader fr = null;
        BufferedReader bufferedReader = null;
        try {
            fr = new FileReader(file);
            bufferedReader = new BufferedReader(fr);
            while (true){
                String line = bufferedReader.readLine();
                if (line != null) {
                    sb.append(line);
                }else{
                    break;
                }
            }
        }catch (IOException e){
            if (DEBUG) e.printStackTrace();
        }finally {
            AppConfig.closeQuietly(bufferedReader);
            AppConfig.closeQuietly(fr);
        }
        return  sb.toString();
    }
    /**
     * Files are checked in the order listFiles returns them, and the first one holding a JSON
     * object with a non-empty coordinates array is used. Empty files, such as one written from an
     * empty position list, and unparsable files are skipped. Returns null when no file qualifies.
     */
    public RecordData  generateRecordData(){
        if (mDir != null && mDir.exists()) {
            File[] files = mDir.listFiles();
            if (files == null || files.length == 0) return null;
            for (int i = 0; i < files.length; i++){
                File tmpFile = files[i];
                if (tmpFile != null && tmpFile.exists() && tmpFile.isFile()){
                    String content = getFileContent(tmpFile);
                    if (!TextUtils.isEmpty(content)){
                        // Content that is not a complete JSON object is skipped.
                        JsonObject jsonObject;
                        try {
                            jsonObject = JsonParser.parseString(content).getAsJsonObject();
                        } catch (JsonParseException | IllegalStateException e) {
                            if (DEBUG) e.printStackTrace();
                            continue;
                        }
                        if (jsonObject != null && !jsonObject.isEmpty()){
                            JsonArray recordJsonArray = jsonObject.getAsJsonArray("coordinates");
                            if (recordJsonArray == null || recordJsonArray.size() == 0) continue;
                            ArrayList<ArrayList<Double>> coordinates = new ArrayList<>();
                            for (int ii = 0; ii < recordJsonArray.size(); ii++){
                                JsonArray posJsonArray = recordJsonArray.get(ii).getAsJsonArray();
                                // Only positions with two or three numbers are kept, and only
                                // longitude and latitude are copied, so any altitude is dropped.
                                if (posJsonArray == null || posJsonArray.size() < 2 || posJsonArray.size() > 3) continue;
                                ArrayList<Double> posList = new ArrayList<>();
                                posList.add(posJsonArray.get(0).getAsDouble());
                                posList.add(posJsonArray.get(1).getAsDouble());
                                coordinates.add(posList);
                            }
                            // The recovered file becomes current, so further autosaves overwrite
                            // it rather than a newly created file.
                            mFile = tmpFile;
                            RecordData recordData = new RecordData();
                            recordData.setCoordinateList(coordinates);
                            recordData.setRecordName("轨迹"+tmpFile.getName()+"自动保存");
                            // getName has no directory part, so the last split element is the
                            // whole name, which is the millisecond time set by createFile.
                            String[] splitStr = tmpFile.getName().split("/");
                            String timeStr = splitStr[splitStr.length - 1];
                            long startTime = Long.parseLong(timeStr);
                            recordData.setStartTime(startTime);
                            long endTime = jsonObject.get("endTime").getAsLong();
                            // An endTime of 0 is replaced by the current time. For example, start
                            // 1000 and end 181000 give a costTime of 180000 ms.
                            if (endTime == 0){
                                endTime = System.currentTimeMillis();
                            }
                            recordData.setEndTime(endTime);
                            long costTime = endTime - startTime;
                            recordData.setCostTime(costTime);
                            // These keys must be present; generateCoordinateToString writes all of
                            // them, together with endTime, whenever the position list is not
                            // empty.
                            double distance = jsonObject.get("distance").getAsDouble();
                            double accumulateClimb = jsonObject.get("accumulateClimb").getAsDouble();
                            double accumulateDecline = jsonObject.get("accumulateDecline").getAsDouble();
                            recordData.setDistance(distance);
                            recordData.setAccumulateClimb(accumulateClimb);
                            recordData.setAccumulateDecline(accumulateDecline);
                            return recordData;
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Calls made within three minutes of the last accepted one are dropped without writing. An
     * accepted call copies positionList on the background thread when the task runs, not when this
     * method is called.
     */
    public void updatePosList(ArrayList<Point> positionList,double distance,double accumulateClimb,double accumulateDecline){
        final long curTime = System.currentTimeMillis();
        long costTime = curTime - mLastUpdateTime;
        if (costTime >= UPDATE_RECORD_DATE_TIMEOUT){
            mLastUpdateTime = curTime;
            mRecordExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    mRecordPosList.clear();
                    mRecordPosList.addAll(positionList);
                    String contentText = generateCoordinateToString(distance,accumulateClimb,accumulateDecline);
                    updateFile(contentText);
                }
            });
        }
    }
    /**
     * Builds {coordinates:[[lon,lat],...], distance, accumulateClimb, accumulateDecline, endTime},
     * with endTime set to the write time. Null points are skipped, and an empty list gives an
     * empty string.
     */
    private String generateCoordinateToString(double distance,double accumulateClimb,double accumulateDecline){
        if (mRecordPosList == null || mRecordPosList.size() == 0) return "";
        JsonArray positionArray = new JsonArray();
        for (Point position : mRecordPosList) {
            if (position == null) continue;
            JsonArray coordinateArray = new JsonArray();
            coordinateArray.add(position.longitude());
            coordinateArray.add(position.latitude());
            positionArray.add(coordinateArray);
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("coordinates",positionArray);
        jsonObject.addProperty("distance",distance);
        jsonObject.addProperty("accumulateClimb",accumulateClimb);
        jsonObject.addProperty("accumulateDecline",accumulateDecline);
        jsonObject.addProperty("endTime",System.currentTimeMillis());
        return jsonObject.toString();
    }
}
