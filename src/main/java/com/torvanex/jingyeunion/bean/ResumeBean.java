/*
 * Holds a job seeker's resume as strings that default to empty rather than null. Fields the
 * comments mark as encrypted have two accessors: getX passes the stored value through
 * DesCipher.decrypt, and getEnX passes it through DesCipher.encrypt. Which of the two gives a
 * meaningful result depends on whether the field currently holds ciphertext or plaintext. Setters
 * and constructors store values unchanged. Unlike the other beans here, a failed encrypt or
 * decrypt prints the stack trace and returns the stored value instead of an empty string.
 */
package com.torvanex.jingyeunion.bean;

import com.torvanex.jingyeunion.utils.DesCipher;

import java.io.Serializable;

/**
 * Every field is a String, so default Java serialization covers the whole object.
 */
public class ResumeBean implements Serializable {
    /**
     * Fields are public, so direct field access skips the encrypt and decrypt wrappers and reads
     * or writes the stored form.
     */
    public String jid = "";//求职者编号
    public String fname = "";//姓名（加密）
    public String fgender = "";//性别
    public String fbirthday = "";//出生年月
    public String marriage = "";//婚姻状态
    public String xueli = "";//学历
    public String onjob = "";//是否在职
    public String isqrz = "";//有无一年以上经验
    public String nativeplace = "";//籍贯（加密）
    public String address = "";//联系地址(加密)
    public String wage = "";//期望薪资（加密）
    public String school = "";//毕业院校（加密）
    public String major = "";//所学专业（加密）
    public String graduationtime = "";//毕业时间
    public String email = "";//个人邮箱（加密）
    public String learnexperience = "";//学习经历（加密）
    public String workexperience = "";//工作经历（加密）
    public String skills = "";//专业技能（加密）
    public String fphotoname = "";//个人相片名称（加密）
    /**
     * fphoto and talenfile have plain getters; only their name fields pass through DesCipher.
     */
    public String fphoto = "";//个人相片
    public String talenfilename = "";//人才文件名称（加密）
    public String talenfile = "";//人才文件

    /**
     * Leaves every field at its empty-string default, so fields stay non-null until a setter or
     * constructor passes null.
     */
    public ResumeBean() {
    }

    /**
     * Encrypts the stored name; if DesCipher.encrypt throws, the result is the stored name itself
     * rather than an empty string.
     */
    public String getEnFname() {
        try {
            return DesCipher.encrypt(fname);
        } catch (Exception e) {
            e.printStackTrace();
            return fname;
        }
    }

    /**
     * Decrypts the stored address; if decryption throws, the stored value is returned unchanged.
     */
    public String getAddress() {
        try {
            return DesCipher.decrypt(address);
        } catch (Exception e) {
            e.printStackTrace();
            return address;
        }
    }

    /**
     * Same decrypt-or-fallback pattern as getAddress, applied to the email field.
     */
    public String getEmail() {
        try {
            return DesCipher.decrypt(email);
        } catch (Exception e) {
            e.printStackTrace();
            return email;
        }
    }

    /**
     * Reads the same field as getAddress but runs DesCipher.encrypt, so it expects the field to
     * hold plaintext at the time of the call.
     */
    public String getEnAddress() {
        try {
            return DesCipher.encrypt(address);
        } catch (Exception e) {
            e.printStackTrace();
            return address;
        }
    }

    public String getEnEmail() {
        try {
            return DesCipher.encrypt(email);
        } catch (Exception e) {
            e.printStackTrace();
            return email;
        }
    }

    public String getEnFphotoname() {
        try {
            return DesCipher.encrypt(fphotoname);
        } catch (Exception e) {
            e.printStackTrace();
            return fphotoname;
        }
    }

    /**
     * Long free-text fields such as learning and work history go through the same single encrypt
     * call as short ones, with no splitting by length.
     */
    public String getEnLearnexperience() {
        try {
            return DesCipher.encrypt(learnexperience);
        } catch (Exception e) {
            e.printStackTrace();
            return learnexperience;
        }
    }

    public String getEnMajor() {
        try {
            return DesCipher.encrypt(major);
        } catch (Exception e) {
            e.printStackTrace();
            return major;
        }
    }

    public String getEnNativeplace() {
        try {
            return DesCipher.encrypt(nativeplace);
        } catch (Exception e) {
            e.printStackTrace();
            return nativeplace;
        }
    }

    public String getEnSchool() {
        try {
            return DesCipher.encrypt(school);
        } catch (Exception e) {
            e.printStackTrace();
            return school;
        }
    }

    public String getEnSkills() {
        try {
            return DesCipher.encrypt(skills);
        } catch (Exception e) {
            e.printStackTrace();
            return skills;
        }
    }

    public String getEnTalenfilename() {
        try {
            return DesCipher.encrypt(talenfilename);
        } catch (Exception e) {
            e.printStackTrace();
            return talenfilename;
        }
    }

    public String getEnWage() {
        try {
            return DesCipher.encrypt(wage);
        } catch (Exception e) {
            e.printStackTrace();
            return wage;
        }
    }

    public String getEnWorkexperience() {
        try {
            return DesCipher.encrypt(workexperience);
        } catch (Exception e) {
            e.printStackTrace();
            return workexperience;
        }
    }

    /**
     * Birthday, gender and the other unmarked fields have plain getters with no cipher step, so
     * they return exactly what was set.
     */
    public String getFbirthday() {
        return fbirthday;
    }

    public String getFgender() {
        return fgender;
    }

    /**
     * Decrypting counterpart of getEnFname; both read the same fname field.
     */
    public String getFname() {
        try {
            return DesCipher.decrypt(fname);
        } catch (Exception e) {
            e.printStackTrace();
            return fname;
        }
    }

    public String getFphoto() {
        return fphoto;
    }

    public String getFphotoname() {
        try {
            return DesCipher.decrypt(fphotoname);
        } catch (Exception e) {
            e.printStackTrace();
            return fphotoname;
        }
    }

    public String getGraduationtime() {
        return graduationtime;
    }

    public String getIsqrz() {
        return isqrz;
    }

    /**
     * Neither constructor sets jid, so it stays empty until setJid or a direct assignment.
     */
    public String getJid() {
        return jid;
    }

    public String getLearnexperience() {
        try {
            return DesCipher.decrypt(learnexperience);
        } catch (Exception e) {
            e.printStackTrace();
            return learnexperience;
        }
    }

    public String getMajor() {
        try {
            return DesCipher.decrypt(major);
        } catch (Exception e) {
            e.printStackTrace();
            return major;
        }
    }

    public String getMarriage() {
        return marriage;
    }

    public String getNativeplace() {
        try {
            return DesCipher.decrypt(nativeplace);
        } catch (Exception e) {
            e.printStackTrace();
            return nativeplace;
        }
    }

    public String getOnjob() {
        return onjob;
    }

    public String getSchool() {
        try {
            return DesCipher.decrypt(school);
        } catch (Exception e) {
            e.printStackTrace();
            return school;
        }
    }

    public String getSkills() {
        try {
            return DesCipher.decrypt(skills);
        } catch (Exception e) {
            e.printStackTrace();
            return skills;
        }
    }

    /**
     * Returns the stored file value unchanged; only talenfilename is decrypted.
     */
    public String getTalenfile() {
        return talenfile;
    }

    public String getTalenfilename() {
        try {
            return DesCipher.decrypt(talenfilename);
        } catch (Exception e) {
            e.printStackTrace();
            return talenfilename;
        }
    }

    /**
     * Expected salary is kept as encrypted text, not a number, so any numeric use must parse the
     * decrypted string.
     */
    public String getWage() {
        try {
            return DesCipher.decrypt(wage);
        } catch (Exception e) {
            e.printStackTrace();
            return wage;
        }
    }

    /**
     * On failure the raw stored text comes back, so a value that cannot be decrypted is shown in
     * its stored form.
     */
    public String getWorkexperience() {
        try {
            return DesCipher.decrypt(workexperience);
        } catch (Exception e) {
            e.printStackTrace();
            return workexperience;
        }
    }

    public String getXueli() {
        return xueli;
    }

    /**
     * Setters store the argument as given, with no encryption, so the caller decides whether the
     * field holds ciphertext or plaintext.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFbirthday(String fbirthday) {
        this.fbirthday = fbirthday;
    }

    public void setFgender(String fgender) {
        this.fgender = fgender;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setFphoto(String fphoto) {
        this.fphoto = fphoto;
    }

    public void setFphotoname(String fphotoname) {
        this.fphotoname = fphotoname;
    }

    public void setGraduationtime(String graduationtime) {
        this.graduationtime = graduationtime;
    }

    public void setIsqrz(String isqrz) {
        this.isqrz = isqrz;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLearnexperience(String learnexperience) {
        this.learnexperience = learnexperience;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public void setNativeplace(String nativeplace) {
        this.nativeplace = nativeplace;
    }

    public void setOnjob(String onjob) {
        this.onjob = onjob;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public void setTalenfile(String talenfile) {
        this.talenfile = talenfile;
    }

    public void setTalenfilename(String talenfilename) {
        this.talenfilename = talenfilename;
    }

    public void setWage(String wage) {
        this.wage = wage;
    }

    public void setWorkexperience(String workexperience) {
        this.workexperience = workexperience;
    }

    public void setXueli(String xueli) {
        this.xueli = xueli;
    }

    /**
     * Short form for the basic information; jid and the fields from wage through talenfile keep
     * their empty-string defaults.
     */
    public ResumeBean(String fname, String fgender, String fbirthday, String marriage, String xueli, String onjob, String isqrz, String nativeplace, String address) {
        this.fname = fname;
        this.fgender = fgender;
        this.fbirthday = fbirthday;
        this.marriage = marriage;
        this.xueli = xueli;
        this.onjob = onjob;
        this.isqrz = isqrz;
        this.nativeplace = nativeplace;
        this.address = address;
    }

    /**
     * Full form covering every field except jid, in declaration order; passing null here replaces
     * the empty default with null.
     */
    public ResumeBean(String fname, String fgender, String fbirthday, String marriage, String xueli, String onjob, String isqrz, String nativeplace, String address, String wage, String school, String major, String graduationtime, String email, String learnexperience, String workexperience, String skills, String fphotoname, String fphoto, String talenfilename, String talenfile) {
        this.fname = fname;
        this.fgender = fgender;
        this.fbirthday = fbirthday;
        this.marriage = marriage;
        this.xueli = xueli;
        this.onjob = onjob;
        this.isqrz = isqrz;
        this.nativeplace = nativeplace;
        this.address = address;
        this.wage = wage;
        this.school = school;
        this.major = major;
        this.graduationtime = graduationtime;
        this.email = email;
        this.learnexperience = learnexperience;
        this.workexperience = workexperience;
        this.skills = skills;
        this.fphotoname = fphotoname;
        this.fphoto = fphoto;
        this.talenfilename = talenfilename;
        this.talenfile = talenfile;
    }
}
