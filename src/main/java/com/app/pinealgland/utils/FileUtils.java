/*
 * Small helpers that write bytes or a string to a named file under a directory, creating the
 * directory first, and read a text file back. Every failure is printed and turned into a false or
 * partial result instead of being thrown to the caller.
 */
package com.app.pinealgland.utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {

    /**
     * Returns true only when every byte has been handed to the stream; an existing file with the
     * same name is overwritten.
     */
    public static boolean writeBytesToFile(byte[] data,String filepath,String filename){

        boolean ret = false;

        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            File dir = new File(filepath);
            if(!dir.exists()){//判断文件目录是否存在
                // Creates any missing parent directories too. The result is not checked, so a
                // failure here surfaces as an exception when the file is opened.
                dir.mkdirs();
            }
            // The path is joined with a slash: directory a/b and name c.bin give a/b/c.bin.
            file = new File(filepath+"/"+filename);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The buffered stream is closed first, so its buffered bytes are flushed into fos
            // before fos itself is closed.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return ret;


    }

    /**
     * Writes content through FileWriter with the platform default charset, replacing any existing
     * file. Returns true once the write call has returned.
     */
    public static boolean writeStringToFile(String content,String filepath,String filename){

        File file = null;
        FileWriter fileWriter = null;
        boolean b = false;
        try {
            File dir = new File(filepath);
            if(!dir.exists()){//判断文件目录是否存在
                dir.mkdirs();
            }
            file = new File(filepath+"/"+filename);
            fileWriter = new FileWriter(file);
            fileWriter.write(content);

            b = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return b;
    }

    /**
     * Returns the file's lines joined with no separator, because readLine strips line endings:
     * lines a and b come back as ab. Returns an empty string when the directory is missing or the
     * file cannot be opened, and whatever was read before an IOException otherwise.
     */
    public static String readFileText(String filepath,String filename){

        StringBuffer sb = new StringBuffer();

        File dir = new File(filepath);
        BufferedReader bufferedReader = null;
        if(dir.exists()&&dir.isDirectory()){
            File file = new File(filepath+"/"+filename);
            try {
                bufferedReader = new BufferedReader(new FileReader(file));
                String c = "";
                while ((c=bufferedReader.readLine()) != null) {
                    sb.append(c);
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        return sb.toString();
    }

}
