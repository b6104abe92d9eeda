/**
 * WSMappingTableEntry represents mapping table relationship instance 
 *
 */
public final class WSMappingTableEntry {
    
    /**
     * Ref group of physical id, logical id, major id and type; the image, dws and parentDws groups
     * below repeat this four-part shape.
     */
    private String _refPhysicalid;
    private String _refLogicalid;
    private String _refMajorid;
    private String _refType;
    
    /**
     * Each group is filled field by field and nothing ties the four values together, so a partly
     * set group prints "null" in its unset columns.
     */
    private String _imagePhysicalid;
    private String _imageLogicalid;
    private String _imageMajorid;
    private String _imageType;
    
    /**
     * The dws and parentDws groups come out as the dwsPhysicalid through parentDwsType columns of
     * the separated row.
     */
    private String _dwsPhysicalid;
    private String _dwsLogicalid;
    private String _dwsMajorid;
    private String _dwsType;
    
    private String _parentDwsPhysicalid;
    private String _parentDwsLogicalid;
    private String _parentDwsMajorid;
    private String _parentDwsType;
    
    /**
     * Status and cestamp are held as text; the integer status codes in EWS_Constants are not
     * applied here, so any string, null included, is accepted.
     */
    private String _status;
    private String _cestamp;
    /**
     * Defaults to false; it takes part in equals and hashCode and prints as "true" or "false" in
     * both string forms.
     */
    private boolean _isModifiedBySystem;
    
    /**
     * _physicalid, _originated and _modified are left out of equals and hashCode, so two entries
     * that differ only in these compare equal, yet both string forms show them.
     */
    private String _physicalid;
    
    /**
     * Held as text like every other field except the flag; no date parsing or formatting happens
     * in this class.
     */
    private String _originated;
    private String _modified;

    /**
     * Getters and setters read and store the fields directly, with no check, copy or trimming.
     */
    public final String get_physicalid() {
        return _physicalid;
    }

    public final void set_physicalid(String physicalid) {
        this._physicalid = physicalid;
    }

    public final String get_originated() {
        return _originated;
    }

    public final void set_originated(String originated) {
        this._originated = originated;
    }

    public final String get_modified() {
        return _modified;
    }

    public final void set_modified(String modified) {
        this._modified = modified;
    }

    public final String get_refPhysicalid() {
        return _refPhysicalid;
    }
    public final void set_refPhysicalid(String refPhysicalid) {
        this._refPhysicalid = refPhysicalid;
    }
    public final String get_refLogicalid() {
        return _refLogicalid;
    }
    public final void set_refLogicalid(String refLogicalid) {
        this._refLogicalid = refLogicalid;
    }
    public final String get_refMajorid() {
        return _refMajorid;
    }
    public final void set_refMajorid(String refMajorid) {
        this._refMajorid = refMajorid;
    }
    public final String get_refType() {
        return _refType;
    }
    public final void set_refType(String refType) {
        this._refType = refType;
    }
    public final String get_imagePhysicalid() {
        return _imagePhysicalid;
    }
    public final void set_imagePhysicalid(String imagePhysicalid) {
        this._imagePhysicalid = imagePhysicalid;
    }
    public final String get_imageLogicalid() {
        return _imageLogicalid;
    }
    public final void set_imageLogicalid(String imageLogicalid) {
        this._imageLogicalid = imageLogicalid;
    }
    public final String get_imageMajorid() {
        return _imageMajorid;
    }
    public final void set_imageMajorid(String imageMajorid) {
        this._imageMajorid = imageMajorid;
    }
    public final String get_imageType() {
        return _imageType;
    }
    public final void set_imageType(String imageType) {
        this._imageType = imageType;
    }
    public final String get_dwsPhysicalid() {
        return _dwsPhysicalid;
    }
    public final void set_dwsPhysicalid(String dwsPhysicalid) {
        this._dwsPhysicalid = dwsPhysicalid;
    }
    public final String get_dwsLogicalid() {
        return _dwsLogicalid;
    }
    public final void set_dwsLogicalid(String dwsLogicalid) {
        this._dwsLogicalid = dwsLogicalid;
    }
    public final String get_dwsMajorid() {
        return _dwsMajorid;
    }
    public final void set_dwsMajorid(String dwsMajorid) {
        this._dwsMajorid = dwsMajorid;
    }
    public final String get_dwsType() {
        return _dwsType;
    }
    public final void set_dwsType(String dwsType) {
        this._dwsType = dwsType;
    }
    public final String get_parentDwsPhysicalid() {
        return _parentDwsPhysicalid;
    }
    public final void set_parentDwsPhysicalid(String parentDwsPhysicalid) {
        this._parentDwsPhysicalid = parentDwsPhysicalid;
    }
    public final String get_parentDwsLogicalid() {
        return _parentDwsLogicalid;
    }
    public final void set_parentDwsLogicalid(String parentDwsLogicalid) {
        this._parentDwsLogicalid = parentDwsLogicalid;
    }
    public final String get_parentDwsMajorid() {
        return _parentDwsMajorid;
    }
    public final void set_parentDwsMajorid(String parentDwsMajorid) {
        this._parentDwsMajorid = parentDwsMajorid;
    }
    public final String get_parentDwsType() {
        return _parentDwsType;
    }
    public final void set_parentDwsType(String parentDwsType) {
        this._parentDwsType = parentDwsType;
    }
    public final String get_status() {
        return _status;
    }
    public final void set_status(String status) {
        this._status = status;
    }
    public final String get_cestamp() {
        return _cestamp;
    }
    public final void set_cestamp(String cestamp) {
        this._cestamp = cestamp;
    }
    public final boolean is_isModifiedBySystem() {
        return _isModifiedBySystem;
    }
    public final void set_isModifiedBySystem(boolean isModifiedBySystem) {
        this._isModifiedBySystem = isModifiedBySystem;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Combines the same 19 fields that equals compares, in a fixed order: each step multiplies
        // the running result by 31 and adds the field's hash, or 0 for null. With _cestamp null,
        // the first step gives 31 * 1 + 0 = 31. Overflow wraps silently under int arithmetic.
        // Because order matters, swapping values between two fields usually changes the hash.
        final int prime = 31;
        // The fields are mutable, so an entry kept in a HashSet or as a HashMap key must not be
        // changed through a setter afterwards, or later lookups miss it.
        int result = 1;
        result = prime * result + ((_cestamp == null) ? 0 : _cestamp.hashCode());
        result = prime * result + ((_dwsLogicalid == null) ? 0 : _dwsLogicalid.hashCode());
        result = prime * result + ((_dwsMajorid == null) ? 0 : _dwsMajorid.hashCode());
        result = prime * result + ((_dwsPhysicalid == null) ? 0 : _dwsPhysicalid.hashCode());
        result = prime * result + ((_dwsType == null) ? 0 : _dwsType.hashCode());
        result = prime * result + ((_imageLogicalid == null) ? 0 : _imageLogicalid.hashCode());
        result = prime * result + ((_imageMajorid == null) ? 0 : _imageMajorid.hashCode());
        result = prime * result + ((_imagePhysicalid == null) ? 0 : _imagePhysicalid.hashCode());
        result = prime * result + ((_imageType == null) ? 0 : _imageType.hashCode());
        // A boolean adds 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        result = prime * result + (_isModifiedBySystem ? 1231 : 1237);
        result = prime * result + ((_parentDwsLogicalid == null) ? 0 : _parentDwsLogicalid.hashCode());
        result = prime * result + ((_parentDwsMajorid == null) ? 0 : _parentDwsMajorid.hashCode());
        result = prime * result + ((_parentDwsPhysicalid == null) ? 0 : _parentDwsPhysicalid.hashCode());
        result = prime * result + ((_parentDwsType == null) ? 0 : _parentDwsType.hashCode());
        result = prime * result + ((_refLogicalid == null) ? 0 : _refLogicalid.hashCode());
        result = prime * result + ((_refMajorid == null) ? 0 : _refMajorid.hashCode());
        result = prime * result + ((_refPhysicalid == null) ? 0 : _refPhysicalid.hashCode());
        result = prime * result + ((_refType == null) ? 0 : _refType.hashCode());
        result = prime * result + ((_status == null) ? 0 : _status.hashCode());
        // Nothing is cached, so each call reflects the current field values.
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        // Identity shortcut first, then null and exact-class checks; since the class is final, the
        // class check matches an instanceof test.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // The cast cannot fail once the class check has passed.
        WSMappingTableEntry other = (WSMappingTableEntry) obj;
        // A field pair counts as equal when both sides are null or when equals holds on the
        // non-null side; comparison is case-sensitive and stops at the first difference. This
        // field list must stay the same as the one in hashCode, so that equal entries always share
        // a hash.
        if (_cestamp == null) {
            if (other._cestamp != null)
                return false;
        } else if (!_cestamp.equals(other._cestamp))
            return false;
        if (_dwsLogicalid == null) {
            if (other._dwsLogicalid != null)
                return false;
        } else if (!_dwsLogicalid.equals(other._dwsLogicalid))
            return false;
        if (_dwsMajorid == null) {
            if (other._dwsMajorid != null)
                return false;
        } else if (!_dwsMajorid.equals(other._dwsMajorid))
            return false;
        if (_dwsPhysicalid == null) {
            if (other._dwsPhysicalid != null)
                return false;
        } else if (!_dwsPhysicalid.equals(other._dwsPhysicalid))
            return false;
        if (_dwsType == null) {
            if (other._dwsType != null)
                return false;
        } else if (!_dwsType.equals(other._dwsType))
            return false;
        if (_imageLogicalid == null) {
            if (other._imageLogicalid != null)
                return false;
        } else if (!_imageLogicalid.equals(other._imageLogicalid))
            return false;
        if (_imageMajorid == null) {
            if (other._imageMajorid != null)
                return false;
        } else if (!_imageMajorid.equals(other._imageMajorid))
            return false;
        if (_imagePhysicalid == null) {
            if (other._imagePhysicalid != null)
                return false;
        } else if (!_imagePhysicalid.equals(other._imagePhysicalid))
            return false;
        if (_imageType == null) {
            if (other._imageType != null)
                return false;
        } else if (!_imageType.equals(other._imageType))
            return false;
        // The flag is compared by value, so false on both sides counts as a match.
        if (_isModifiedBySystem != other._isModifiedBySystem)
            return false;
        if (_parentDwsLogicalid == null) {
            if (other._parentDwsLogicalid != null)
                return false;
        } else if (!_parentDwsLogicalid.equals(other._parentDwsLogicalid))
            return false;
        if (_parentDwsMajorid == null) {
            if (other._parentDwsMajorid != null)
                return false;
        } else if (!_parentDwsMajorid.equals(other._parentDwsMajorid))
            return false;
        if (_parentDwsPhysicalid == null) {
            if (other._parentDwsPhysicalid != null)
                return false;
        } else if (!_parentDwsPhysicalid.equals(other._parentDwsPhysicalid))
            return false;
        if (_parentDwsType == null) {
            if (other._parentDwsType != null)
                return false;
        } else if (!_parentDwsType.equals(other._parentDwsType))
            return false;
        if (_refLogicalid == null) {
            if (other._refLogicalid != null)
                return false;
        } else if (!_refLogicalid.equals(other._refLogicalid))
            return false;
        if (_refMajorid == null) {
            if (other._refMajorid != null)
                return false;
        } else if (!_refMajorid.equals(other._refMajorid))
            return false;
        if (_refPhysicalid == null) {
            if (other._refPhysicalid != null)
                return false;
        } else if (!_refPhysicalid.equals(other._refPhysicalid))
            return false;
        if (_refType == null) {
            if (other._refType != null)
                return false;
        } else if (!_refType.equals(other._refType))
            return false;
        if (_status == null) {
            if (other._status != null)
                return false;
        } else if (!_status.equals(other._status))
            return false;
        // Reached only when all 19 compared fields match.
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Lists all 22 fields in the column order of toStringWithSeparator rather than declaration
        // order, with unset fields printing as "null".
        return "WSMappingTableEntry [_status=" + _status
               + ", cestamp=" + _cestamp
               + ", isModifiedBySystem=" + _isModifiedBySystem
               + ", refPhysicalid=" + _refPhysicalid
               + ", refLogicalid=" + _refLogicalid
               + ", refMajorid=" + _refMajorid
               + ", refType=" + _refType
               + ", imagePhysicalid=" + _imagePhysicalid
               + ", imageLogicalid=" + _imageLogicalid
               + ", imageMajorid=" + _imageMajorid
               + ", imageType=" + _imageType
               + ", originated=" + _originated
               + ", modified=" + _modified
               + ", dwsPhysicalid=" + _dwsPhysicalid
               + ", dwsLogicalid=" + _dwsLogicalid 
               + ", dwsMajorid=" + _dwsMajorid
               + ", dwsType=" + _dwsType
               + ", parentDwsPhysicalid=" + _parentDwsPhysicalid
               + ", parentDwsLogicalid=" + _parentDwsLogicalid
               + ", parentDwsMajorid=" + _parentDwsMajorid
               + ", parentDwsType=" + _parentDwsType
               + ", physicalid=" + _physicalid
               + "]";
    }

    
    /**
     * Returns the field values in the column order of headerWithSeparator.
     */
    public String toStringWithSeparator(String separator) {
        
        // Gives 22 values joined by 21 separators, with no trailing separator and no escaping, so
        // the separator must not occur inside any value or the row splits into extra columns. For
        // example, with ";", status "2" and cestamp null, the row starts "2;null;false;".
        return _status + separator + _cestamp + separator + _isModifiedBySystem + separator
                + _refPhysicalid + separator +  _refLogicalid + separator + _refMajorid + separator + _refType + separator
                + _imagePhysicalid + separator + _imageLogicalid + separator + _imageMajorid + separator + _imageType + separator + _originated + separator
                + _modified + separator + _dwsPhysicalid + separator + _dwsLogicalid + separator + _dwsMajorid + separator + _dwsType + separator
                + _parentDwsPhysicalid + separator + _parentDwsLogicalid + separator + _parentDwsMajorid + separator + _parentDwsType + separator
                + _physicalid;
    }
    
    /**
     * Static, so the header can be written before any entry exists; any column added, removed or
     * moved here needs the same change in toStringWithSeparator. With separator "," it begins
     * "status,cestamp,isModifiedBySystem,refPhysicalid" and ends ",physicalid".
     */
    public static String headerWithSeparator(String separator) {
        return "status"                 + separator + "cestamp"                + separator + "isModifiedBySystem" + separator
               + "refPhysicalid"        + separator + "refLogicalid"           + separator + "refMajorid"         + separator + "refType"         + separator
               + "imagePhysicalid"      + separator + "imageLogicalid"         + separator + "imageMajorid"       + separator + "imageType"       + separator + "originated" + separator
               + "modified"             + separator + "dwsPhysicalid"          + separator +  "dwsLogicalid"      + separator + "dwsMajorid"      + separator + "dwsType"    + separator
               + "parentDwsPhysicalid"  + separator + "parentDwsLogicalid"     + separator + "parentDwsMajorid"   + separator + "parentDwsType"  + separator
               + "physicalid";
    }
}
