/*
 * Immutable value holding twelve client-device fields, created only through the nested Builder,
 * which collects values via chained setters and passes them all to the private constructor in
 * build(). Equality and hashing cover every field and treat null as a value: two nulls match,
 * while null against non-null does not. equals reads the other side through ClientInfo getters, so
 * it may be any ClientInfo, not just this class. toString lists each field by name in declaration
 * order.
 */
package app.clientlog;

/**
 * Declared final, so no subclass can add state that the field-by-field equals and hashCode would
 * ignore.
 */
final class AndroidClientInfo extends ClientInfo {

    /**
     * Every field may be null; the Builder leaves unset ones null and nothing here checks them.
     */
    private final Integer sdkVersion;
    private final String model;
    private final String hardware;
    private final String device;
    private final String product;
    private final String osBuild;
    private final String manufacturer;
    private final String fingerprint;
    private final String locale;
    private final String country;
    private final String mccMnc;
    private final String applicationBuild;

    /**
     * Checks fields in declaration order and returns false at the first mismatch. For each field,
     * a null here matches only a null getter result; otherwise String or Integer equals decides,
     * so Integer 5 equals another Integer 5 regardless of identity.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        } else if (!(o instanceof ClientInfo)) {
            return false;
        } else {
            // Reading the other side through getters rather than fields is what lets a different
            // ClientInfo implementation compare equal.
            ClientInfo that = (ClientInfo) o;
            // Example: with this.sdkVersion null and that.getSdkVersion() returning 21, this
            // returns false; with both null it falls through to the model check.
            if (this.sdkVersion == null) {
                if (that.getSdkVersion() != null) {
                    return false;
                }
            } else if (!this.sdkVersion.equals(that.getSdkVersion())) {
                return false;
            }

            if (this.model == null) {
                if (that.getModel() != null) {
                    return false;
                }
            } else if (!this.model.equals(that.getModel())) {
                return false;
            }

            if (this.hardware == null) {
                if (that.getHardware() != null) {
                    return false;
                }
            } else if (!this.hardware.equals(that.getHardware())) {
                return false;
            }

            if (this.device == null) {
                if (that.getDevice() != null) {
                    return false;
                }
            } else if (!this.device.equals(that.getDevice())) {
                return false;
            }

            if (this.product == null) {
                if (that.getProduct() != null) {
                    return false;
                }
            } else if (!this.product.equals(that.getProduct())) {
                return false;
            }

            if (this.osBuild == null) {
                if (that.getOsBuild() != null) {
                    return false;
                }
            } else if (!this.osBuild.equals(that.getOsBuild())) {
                return false;
            }

            if (this.manufacturer == null) {
                if (that.getManufacturer() != null) {
                    return false;
                }
            } else if (!this.manufacturer.equals(that.getManufacturer())) {
                return false;
            }

            if (this.fingerprint == null) {
                if (that.getFingerprint() != null) {
                    return false;
                }
            } else if (!this.fingerprint.equals(that.getFingerprint())) {
                return false;
            }

            if (this.locale == null) {
                if (that.getLocale() != null) {
                    return false;
                }
            } else if (!this.locale.equals(that.getLocale())) {
                return false;
            }

            if (this.country == null) {
                if (that.getCountry() != null) {
                    return false;
                }
            } else if (!this.country.equals(that.getCountry())) {
                return false;
            }

            if (this.mccMnc == null) {
                if (that.getMccMnc() != null) {
                    return false;
                }
            } else if (!this.mccMnc.equals(that.getMccMnc())) {
                return false;
            }

            if (this.applicationBuild == null) {
                if (that.getApplicationBuild() != null) {
                    return false;
                }
            } else if (!this.applicationBuild.equals(that.getApplicationBuild())) {
                return false;
            }

            // Reached only when all twelve fields matched; result is never changed from true.
            return result;
        }
    }

    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies the running value by
     * 1000003 and XORs in the field's hash, with null contributing 0. Equal field values therefore
     * always give equal hashes.
     */
    @Override
    public int hashCode() {
        int h = 1;
        // First step: with sdkVersion null this gives 1 * 1000003 ^ 0 = 1000003. With sdkVersion
        // 0, Integer.hashCode is also 0, so null and 0 hash alike, but equals still tells them
        // apart.
        int h2 = h * 1000003 ^ (this.sdkVersion == null ? 0 : this.sdkVersion.hashCode());
        // int multiplication wraps on overflow, which keeps the result deterministic; swapping any
        // two of these lines would change every hash.
        h2 = h2 * 1000003 ^ (this.model == null ? 0 : this.model.hashCode());
        h2 = h2 * 1000003 ^ (this.hardware == null ? 0 : this.hardware.hashCode());
        h2 = h2 * 1000003 ^ (this.device == null ? 0 : this.device.hashCode());
        h2 = h2 * 1000003 ^ (this.product == null ? 0 : this.product.hashCode());
        h2 = h2 * 1000003 ^ (this.osBuild == null ? 0 : this.osBuild.hashCode());
        h2 = h2 * 1000003 ^ (this.manufacturer == null ? 0 : this.manufacturer.hashCode());
        h2 = h2 * 1000003 ^ (this.fingerprint == null ? 0 : this.fingerprint.hashCode());
        h2 = h2 * 1000003 ^ (this.locale == null ? 0 : this.locale.hashCode());
        h2 = h2 * 1000003 ^ (this.country == null ? 0 : this.country.hashCode());
        h2 = h2 * 1000003 ^ (this.mccMnc == null ? 0 : this.mccMnc.hashCode());
        h2 = h2 * 1000003 ^ (this.applicationBuild == null ? 0 : this.applicationBuild.hashCode());
        return h2;
    }

    /**
     * Private, so Builder.build() is the only way to create instances; values are stored as given,
     * with no copying or validation.
     */
    private AndroidClientInfo(Integer sdkVersion, String model, String hardware, String device, String product, String osBuild, String manufacturer, String fingerprint, String locale, String country, String mccMnc, String applicationBuild) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.hardware = hardware;
        this.device = device;
        this.product = product;
        this.osBuild = osBuild;
        this.manufacturer = manufacturer;
        this.fingerprint = fingerprint;
        this.locale = locale;
        this.country = country;
        this.mccMnc = mccMnc;
        this.applicationBuild = applicationBuild;
    }

    /**
     * Getters return the stored values unchanged, including null for any field the Builder never
     * set.
     */
    @Override
    public String getApplicationBuild() {
        return this.applicationBuild;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getDevice() {
        return this.device;
    }

    @Override
    public String getFingerprint() {
        return this.fingerprint;
    }

    @Override
    public String getHardware() {
        return this.hardware;
    }

    @Override
    public String getLocale() {
        return this.locale;
    }

    @Override
    public String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    public String getMccMnc() {
        return this.mccMnc;
    }

    @Override
    public String getModel() {
        return this.model;
    }

    @Override
    public String getOsBuild() {
        return this.osBuild;
    }

    @Override
    public String getProduct() {
        return this.product;
    }

    @Override
    public Integer getSdkVersion() {
        return this.sdkVersion;
    }

    /**
     * Null fields print as the text null through string concatenation.
     */
    @Override
    public String toString() {
        return "AndroidClientInfo{sdkVersion=" + this.sdkVersion + ", model=" + this.model + ", hardware=" + this.hardware + ", device=" + this.device + ", product=" + this.product + ", osBuild=" + this.osBuild + ", manufacturer=" + this.manufacturer + ", fingerprint=" + this.fingerprint + ", locale=" + this.locale + ", country=" + this.country + ", mccMnc=" + this.mccMnc + ", applicationBuild=" + this.applicationBuild + "}";
    }

    /**
     * Mutable collector for the twelve fields. Each setter overwrites its field and returns this
     * builder so calls chain, and a later call for the same field replaces the earlier value.
     */
    static final class Builder extends ClientInfo.ClientInfoBuilder {
        /**
         * These start as null, which is what an unset field becomes in the built object.
         */
        private Integer sdkVersion;
        private String model;
        private String hardware;
        private String device;
        private String product;
        private String osBuild;
        private String manufacturer;
        private String fingerprint;
        private String locale;
        private String country;
        private String mccMnc;
        private String applicationBuild;

        /**
         * Package-private, so only code in app.clientlog can start a builder.
         */
        Builder() {
        }

        /**
         * Snapshots the current values into a new instance. The builder stays usable, so setting
         * more fields and calling build again yields a separate object while earlier results keep
         * their values.
         */
        @Override
        public ClientInfo build() {
            return new AndroidClientInfo(this.sdkVersion, this.model, this.hardware, this.device, this.product, this.osBuild, this.manufacturer, this.fingerprint, this.locale, this.country, this.mccMnc, this.applicationBuild);
        }

        @Override
        public ClientInfo.ClientInfoBuilder setApplicationBuild(String applicationBuild) {
            this.applicationBuild = applicationBuild;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setDevice(String device) {
            this.device = device;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setHardware(String hardware) {
            this.hardware = hardware;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setLocale(String locale) {
            this.locale = locale;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setManufacturer(String manufacturer) {
            this.manufacturer = manufacturer;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setMccMnc(String mccMnc) {
            this.mccMnc = mccMnc;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setModel(String model) {
            this.model = model;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setOsBuild(String osBuild) {
            this.osBuild = osBuild;
            return this;
        }

        @Override
        public ClientInfo.ClientInfoBuilder setProduct(String product) {
            this.product = product;
            return this;
        }

        /**
         * Takes an Integer, so null is accepted and clears a previously set version.
         */
        @Override
        public ClientInfo.ClientInfoBuilder setSdkVersion(Integer sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }
    }
}
