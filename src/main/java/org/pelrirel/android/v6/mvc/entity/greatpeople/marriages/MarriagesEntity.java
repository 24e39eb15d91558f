/*
 * Holds the marriage data of one character as two arrays, current marriages and archived
 * marriages, and each element is a Serializable nested class with its own user record. Every
 * member is a plain field with a getter and a setter, so nothing is derived or checked here. Both
 * arrays stay null until their setters run, and callers must allow for that. The two nested User
 * classes share a simple name but differ: the current one carries points and an alliance, the
 * archived one only an id and a name, so outside code must say which one it means.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.marriages;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * {@link BaseEntity} containing data about the character's marriages.
 */
public class MarriagesEntity extends BaseEntity {

    /**
     * Fixed so that a serialized form stays readable after compatible field changes; changing the
     * value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -6767112130365665805L;

    private CurrentMarriagesItem[] currentMarriages;
    private MarriagesArchiveItem[] marriagesArchive;

    /**
     * Returns the stored array itself, not a copy, so writing to its elements changes this entity.
     */
    public final CurrentMarriagesItem[] getCurrentMarriages() {
        return currentMarriages;
    }

    public final MarriagesArchiveItem[] getMarriagesArchive() {
        return marriagesArchive;
    }

    public final void setCurrentMarriages(CurrentMarriagesItem[] currentMarriages) {
        this.currentMarriages = currentMarriages;
    }

    public final void setMarriagesArchive(MarriagesArchiveItem[] marriagesArchive) {
        this.marriagesArchive = marriagesArchive;
    }

    /**
     * Implements Serializable so that a serialized holder can include it; Java serialization fails
     * with NotSerializableException on any reachable field whose type is not Serializable.
     */
    public static class CurrentMarriagesItem implements Serializable {

        private static final long serialVersionUID = 3627110132572844765L;

        private int number;
        private User user;

        public final User getUser() {
            return user;
        }

        public final void setNumber(int number) {
            this.number = number;
        }

        public final void setUser(User user) {
            this.user = user;
        }

        public final int getNumber() {
            return number;
        }

        public static class User implements Serializable {

            private static final long serialVersionUID = 6722824019044493745L;

            /**
             * Null until setAlliance runs; nothing here supplies a default alliance.
             */
            private Alliance alliance;
            private int id;
            private String name;
            private int points;

            public final Alliance getAlliance() {
                return alliance;
            }

            public final void setAlliance(Alliance alliance) {
                this.alliance = alliance;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final void setPoints(int points) {
                this.points = points;
            }

            public final int getId() {
                return id;
            }

            public final String getName() {
                return name;
            }

            public final int getPoints() {
                return points;
            }

            public static class Alliance implements Serializable {

                private static final long serialVersionUID = 2292897723753117752L;

                private int id;
                private String name;

                public final void setId(int id) {
                    this.id = id;
                }

                public final void setName(String name) {
                    this.name = name;
                }

                public final int getId() {
                    return id;
                }

                public final String getName() {
                    return name;
                }
            }
        }
    }

    public static class MarriagesArchiveItem implements Serializable {

        private static final long serialVersionUID = -5329835008685812550L;

        /**
         * Kept as a String exactly as set; no parsing or format check happens here.
         */
        private String date;
        private String description;
        /**
         * An int whose values are not interpreted in this class; it is 0 until setStatus runs.
         */
        private int status;
        private User user;

        public final String getDescription() {
            return description;
        }

        public final int getStatus() {
            return status;
        }

        public final User getUser() {
            return user;
        }

        public final void setDate(String date) {
            this.date = date;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final void setUser(User user) {
            this.user = user;
        }

        public final String getDate() {
            return date;
        }

        /**
         * Distinct from CurrentMarriagesItem.User: it holds only an id and a name, with no
         * alliance and no points.
         */
        public static class User implements Serializable {

            private static final long serialVersionUID = -4372129116332217791L;

            private int id;
            private String name;

            public final void setId(int id) {
                this.id = id;
            }

            public final void setName(String name) {
                this.name = name;
            }

            public final int getId() {
                return id;
            }

            public final String getName() {
                return name;
            }
        }
    }
}
