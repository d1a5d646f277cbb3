/*
 * Entity for a user profile: a nullable key plus nickname, avatar, account, phone, region, city,
 * birthday and token, all strings. LocalDataStore loads it by key, finds one by nickname and saves
 * it with insertOrReplace.
 */
package com.prinolor.newsreader.localdb.entity;

public class UserBean {
    /**
     * Boxed key that LocalDataStore.loadUser looks rows up by.
     */
    private Long id;
    /**
     * findUserByName matches this exactly and returns one matching row, so duplicate nicknames
     * yield a single result.
     */
    private String nickname;
    private String avatar;

    private String account;
    private String phone;
    private String region;
    private String city;
    /**
     * Free text; nothing here parses or checks its format.
     */
    private String birthday;
    /**
     * Returned as stored by getToken, and nothing here transforms it.
     */
    private String token;

    /**
     * Every parameter after id is a String, so swapping two positions compiles without error.
     */
    public UserBean(Long id, String nickname, String avatar, String account,
                    String phone, String region, String city, String birthday,
                    String token) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.account = account;
        this.phone = phone;
        this.region = region;
        this.city = city;
        this.birthday = birthday;
        this.token = token;
    }

    public UserBean() {
    }

    public String getAccount() {
        return this.account;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getToken() {
        return this.token;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getRegion() {
        return this.region;
    }

    public String getCity() {
        return this.city;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public Long getId() {
        return this.id;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


}
