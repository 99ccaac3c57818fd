/*
 * A mutable data holder for one user record: private fields, each read and written through a plain
 * getter and setter pair. It has no constructor of its own, so instances start from Java's
 * implicit no-argument constructor and are filled field by field, often by framework code that
 * binds snake_case property names. Most values, including counts, amounts and coordinates, are
 * kept as String. A small group of counters are int. No method validates, converts or derives
 * anything, so whatever a caller sets is exactly what later callers read back.
 */
package com.solrelio.shop.entity;

/**
 * Because nothing here is synchronized or immutable, an instance shared across threads needs
 * outside coordination. It defines no equals, hashCode or toString, so identity is object
 * identity: two instances holding the same id are different keys in a HashMap or HashSet.
 */
public class UserEntity  {

    /**
     * String fields start as null until set, so callers must handle null for any value that was
     * never populated. A missing value and an empty string are kept apart only by whoever fills
     * the object.
     */
    private String id;
    /**
     * The is_ fields are text rather than boolean, and the class accepts any string. A check such
     * as "1".equals(getIs_robot()) is the caller's choice and must match whatever text the data
     * source stores.
     */
    private String is_robot;
    private String province;
    private String city;
    private String area;
	private String is_anchor;
    private String is_password;
    private String is_unionid;
    private String phone;
    private String password;
    private String nickname;
    private String bind_user_id;
    private String type;
    private String role_level;
    /**
     * withdrawal, frozen, total and income are String, so any arithmetic needs the caller to parse
     * them first. Parsing a null or non-numeric value would throw at that point, not when the
     * value is set here.
     */
    private String withdrawal;
    private String url_coupon_center;
    private String frozen;
    private String total;
    private String income;
    /**
     * int fields default to 0, so an order counter that was never set reads the same as a real
     * zero. The String fields can show absence as null; these cannot.
     */
    private int complete_order;
    private int wait_confirm;
    private String collect_count;
    private int deliver_goods;
    private int wait_comment;
    private int wait_delivery;
    private String coupon;
    private int information;
    private String community_count;
    /**
     * user_growth is an int while user_level is a String. Comparing or ordering them means
     * converting one side in calling code.
     */
    private int user_growth;
    private String user_level;
    private String id_status;
    private String create_time;
    private String app_user_id;
    private String area_code;
    private String status;
    private String user_integral;
    private String url_coupon_list;
    private String invite_qrcode;
    private String email;
    private String user_money;
    private String statistics_url;
    private String promotion_level;
    private String role_name;
    private String is_vip;
    private String invite_user_id;
    private String busniess_url;
    private String portrait;
    private String sex;
    /**
     * is_task_open is the only is_ field declared as int, so it defaults to 0 and its setter takes
     * a number, unlike the String flags above.
     */
    private int is_task_open;
    private String address;
    private String birthday;
    private String update_time;
    private String is_sign;
    private String invite_code;
    private String last_login;
    private String body_number;
    private String is_delete;
    private String position_just;
    private String position_the;
	/**
	 * lng and lat are text, so turning them into numbers for distance or map work happens outside
	 * this class, and a null stays null here.
	 */
	private String im_token;
	private String unionid;
	private String lng;
	private String lat;

	public int getIs_task_open() {
		return is_task_open;
	}

	public void setIs_task_open(int is_task_open) {
		this.is_task_open = is_task_open;
	}

	/**
	 * id is a String with no format check. Code that uses it as a lookup key receives exactly the
	 * text that was set, surrounding whitespace included.
	 */
	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Like every setter in this class, it stores the argument reference as given, with no
     * trimming, encoding or null check.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * These accessors appear above the role_id field they use. Java resolves instance fields
     * regardless of declaration order, so this compiles and behaves like the other pairs.
     */
    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    /**
     * role_id is declared among the methods rather than with the other fields, but it is an
     * ordinary private instance field that starts as null.
     */
    private String role_id;
    public String getPromotion_level() {
		return promotion_level;
	}
	public void setPromotion_level(String promotion_level) {
		this.promotion_level = promotion_level;
	}

	public String getPosition_the() {
        return position_the;
    }

    public void setPosition_the(String position_the) {
        this.position_the = position_the;
    }

    public String getPosition_just() {
        return position_just;
    }

    public void setPosition_just(String position_just) {
        this.position_just = position_just;
    }

    public String getBody_number() {
        return body_number;
    }

    public void setBody_number(String body_number) {
        this.body_number = body_number;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInvite_qrcode() {
        return invite_qrcode;
    }

    public void setInvite_qrcode(String invite_qrcode) {
        this.invite_qrcode = invite_qrcode;
    }


    public String getInvite_user_id() {
        return invite_user_id;
    }

    public void setInvite_user_id(String invite_user_id) {
        this.invite_user_id = invite_user_id;
    }

    public String getBind_user_id() {
        return bind_user_id;
    }

    public void setBind_user_id(String bind_user_id) {
        this.bind_user_id = bind_user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * user_money is read back exactly as set. Summing or comparing it needs a parse step in
     * calling code, and a value such as "10.50" yields 10.5 only after that conversion.
     */
    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public void setUser_integral(String user_integral) {
        this.user_integral = user_integral;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * is_delete is plain text. Code that filters deleted users must compare it against the value
     * its data source writes, since this class defines none.
     */
    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getLast_login() {
        return last_login;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getIs_robot() {
        return is_robot;
    }

    public void setIs_robot(String is_robot) {
        this.is_robot = is_robot;
    }

    public String getId_status() {
        return id_status;
    }

    public void setId_status(String id_status) {
        this.id_status = id_status;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    /**
     * information is an int, so an unset value reads as 0 and cannot be told apart from a real
     * zero.
     */
    public int getInformation() {
        return information;
    }

    public void setInformation(int information) {
        this.information = information;
    }

    public int getUser_growth() {
        return user_growth;
    }

    public void setUser_growth(int user_growth) {
        this.user_growth = user_growth;
    }

    public String getCommunity_count() {
        return community_count;
    }

    public void setCommunity_count(String community_count) {
        this.community_count = community_count;
    }



    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    /**
     * collect_count is a String while nearby counters are int, so adding it to them requires
     * parsing first.
     */
    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    /**
     * wait_delivery, deliver_goods, wait_confirm, wait_comment and complete_order are independent
     * ints. Nothing here keeps them consistent with each other, so a total across them has to be
     * computed by the caller, for example 2 + 1 + 0 + 3 + 5 = 11.
     */
    public int getWait_delivery() {
        return wait_delivery;
    }

    public void setWait_delivery(int wait_delivery) {
        this.wait_delivery = wait_delivery;
    }

    public int getDeliver_goods() {
        return deliver_goods;
    }

    public void setDeliver_goods(int deliver_goods) {
        this.deliver_goods = deliver_goods;
    }

    public int getWait_confirm() {
        return wait_confirm;
    }

    public void setWait_confirm(int wait_confirm) {
        this.wait_confirm = wait_confirm;
    }

    public int getWait_comment() {
        return wait_comment;
    }

    public void setWait_comment(int wait_comment) {
        this.wait_comment = wait_comment;
    }

    public int getComplete_order() {
        return complete_order;
    }

    public void setComplete_order(int complete_order) {
        this.complete_order = complete_order;
    }


    public String getIs_password() {
        return is_password;
    }

    public void setIs_password(String is_password) {
        this.is_password = is_password;
    }

    /**
     * is_unionid and unionid are separate fields. Setting one does not update the other, so
     * callers that rely on them agreeing must set both.
     */
    public String getIs_unionid() {
        return is_unionid;
    }

    public void setIs_unionid(String is_unionid) {
        this.is_unionid = is_unionid;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

	public String getIs_anchor() {
		return is_anchor;
	}

	public void setIs_anchor(String is_anchor) {
		this.is_anchor = is_anchor;
	}

	/**
	 * The url_ fields are plain strings with no URL parsing, so a malformed value is stored and
	 * returned unchanged.
	 */
	public String getUrl_coupon_center() {
        return url_coupon_center;
    }

    public void setUrl_coupon_center(String url_coupon_center) {
        this.url_coupon_center = url_coupon_center;
    }

    public String getUrl_coupon_list() {
        return url_coupon_list;
    }

    public void setUrl_coupon_list(String url_coupon_list) {
        this.url_coupon_list = url_coupon_list;
    }

	public String getWithdrawal() {
		return withdrawal;
	}

	public void setWithdrawal(String withdrawal) {
		this.withdrawal = withdrawal;
	}

	public String getFrozen() {
		return frozen;
	}

	public void setFrozen(String frozen) {
		this.frozen = frozen;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public String getStatistics_url() {
		return statistics_url;
	}

	public void setStatistics_url(String statistics_url) {
		this.statistics_url = statistics_url;
	}

	/**
	 * role_level, role_name and role_id are three independent fields. Changing one leaves the
	 * others as they were.
	 */
	public String getRole_level() {
		return role_level;
	}

	public void setRole_level(String role_level) {
		this.role_level = role_level;
	}

	public String getBusniess_url() {
		return busniess_url;
	}

	public void setBusniess_url(String busniess_url) {
		this.busniess_url = busniess_url;
	}

	/**
	 * is_sign is the last accessor pair. Like the other String flags, it defaults to null until
	 * set.
	 */
	public String getIs_sign() {
		return is_sign;
	}

	public void setIs_sign(String is_sign) {
		this.is_sign = is_sign;
	}
}
