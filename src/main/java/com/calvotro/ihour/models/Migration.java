/*
 * Upgrades a stored Realm database to the current schema through a chain of version checks in
 * migrate. Each if block handles one version and increments oldVersion, so a database at version 0
 * passes through every later block in turn, while one at version 4 runs only the blocks for 4, 5
 * and 6. The step from version 1 turns long id and entryId fields into strings through the private
 * reset helpers. Each helper adds a temporary field, fills it row by row in a Transformer, drops
 * the old field and renames the new one in its place. Later steps add fields and create classes,
 * mostly inside try blocks whose exceptions are swallowed.
 */
package com.calvotro.ihour.models;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.ProxyState;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import com.calvotro.ihour.AppUtils2;
import com.calvotro.ihour.DateUtils2;

import java.util.Calendar;

public class Migration implements RealmMigration {
  private static String TAG = "Migration";

  /**
   * Rebuilds RealmArchivedAchievement ids as strings. The int achievementId becomes the name
   * returned by AppUtils2.getStatName, and id becomes generateId(name, entryId, value), so entryId
   * must already be a String when this runs. Both temporary columns are filled before the old ones
   * are dropped, because the transformer still reads the old int achievementId.
   */
  private void resetAchievementId(RealmSchema schema) {
    RealmObjectSchema archivedAchievementSchema = schema.get("RealmArchivedAchievement");
    archivedAchievementSchema.addField("id_temp", String.class);
    archivedAchievementSchema.addField("achievementId_temp", String.class);
    archivedAchievementSchema
        .transform(
            new RealmObjectSchema
                .Transformer() {
              public void apply(DynamicRealmObject obj) {

                // The stored long is narrowed to int before being compared and passed to
                // getStatName.
                int achievementId = (int) obj.getLong("achievementId");
                // Rows with achievement 17 get their value forced to 1 before the id is built, so
                // the id below reads the new value. Such a row with entryId "e1" ends up with an
                // id ending in "_1_e1".
                if (achievementId == 17) {
                  // write the int field "value" straight through the underlying row
                  ProxyState objectRow = obj.objectRow;
                  // Both checks run before the raw setLong, so an invalid realm or an unwritable
                  // field fails before the row is touched.
                  objectRow.realm.checkValid();
                  obj.checkFieldWritable("value");
                  long valueColumn = objectRow.row.getColumnKey("value");
                  objectRow.row.setLong(valueColumn, 1);
                }

                obj.setString("achievementId_temp", AppUtils2.getStatName(achievementId));

                // Reads back achievementId_temp, set just above, instead of calling getStatName a
                // second time.
                obj.setString(
                    "id_temp",
                    RealmArchivedAchievement.generateId(
                        obj.getString("achievementId_temp"),
                        obj.getString("entryId"),
                        (int) obj.getLong("value")));
              }
            })
        .removeField("id")
        .removeField("achievementId")
        .renameField("id_temp", "id")
        .renameField("achievementId_temp", "achievementId")
        .addPrimaryKey("id");
  }

  /**
   * Converts the long entryId of the given class to its decimal string, so 42 becomes "42". No
   * primary key is set here, unlike resetIdType, because entryId is a reference and not a row key.
   */
  private void resetEntryIdType(RealmSchema schema, String schemaName) {
    RealmObjectSchema schemaModel = schema.get(schemaName);
    schemaModel.addField("entryId_temp", String.class);
    schemaModel
        .transform(
            new RealmObjectSchema.Transformer() {
              @Override
              public void apply(DynamicRealmObject obj) {
                obj.setString("entryId_temp", String.valueOf(obj.getLong("entryId")));
              }
            })
        .removeField("entryId")
        .renameField("entryId_temp", "entryId");
  }

  /**
   * Same field swap as resetEntryIdType, applied to id, after which the new string id is made the
   * primary key. Distinct long ids give distinct decimal strings, so rows with unique ids stay
   * unique under the new key.
   */
  private void resetIdType(RealmSchema schema, String schemaName) {
    RealmObjectSchema schemaModel = schema.get(schemaName);
    schemaModel.addField("id_temp", String.class);
    schemaModel
        .transform(
            new RealmObjectSchema.Transformer() {
              public void apply(DynamicRealmObject obj) {
                obj.setString("id_temp", String.valueOf(obj.getLong("id")));
              }
            })
        .removeField("id")
        .renameField("id_temp", "id")
        .addPrimaryKey("id");
  }

  /**
   * Computes each RealmRecord's int date from its year and dayOfYear and writes it back to the
   * row. It then builds a string id from entryId, timeStamp, date and minute through
   * RealmRecord.generateId. The date must be written before the id is generated, since the id
   * reads date back from the row.
   */
  private void resetRecordId(RealmSchema schema) {
    RealmObjectSchema recordSchema = schema.get("RealmRecord");
    // One Calendar is shared by every row, and only YEAR and DAY_OF_YEAR are set per row, so the
    // time-of-day fields keep the values taken from Calendar.getInstance().
    final Calendar calendarRecord = Calendar.getInstance();
    recordSchema.addField("id_temp", String.class);
    recordSchema
        .transform(
            new RealmObjectSchema.Transformer() {
              public void apply(DynamicRealmObject obj) {
                calendarRecord.set(Calendar.YEAR, (int) obj.getLong("year"));
                calendarRecord.set(Calendar.DAY_OF_YEAR, (int) obj.getLong("dayOfYear"));
                // The formatted string is parsed as an int. Integer.valueOf throws
                // NumberFormatException if it holds non-digits, and that exception aborts the
                // migration.
                int date = Integer.valueOf(DateUtils2.formatDate(calendarRecord, 20));
                // write the int field "date" straight through the underlying row
                ProxyState objectRow = obj.objectRow;
                objectRow.realm.checkValid();
                obj.checkFieldWritable("date");
                long dateColumn = objectRow.row.getColumnKey("date");
                objectRow.row.setLong(dateColumn, date);
                obj.setString(
                    "id_temp",
                    RealmRecord.generateId(
                        obj.getString("entryId"),
                        obj.getLong("timeStamp"),
                        (int) obj.getLong("date"),
                        (int) obj.getLong("minute")));
              }
            })
        .removeField("id")
        .renameField("id_temp", "id")
        .addPrimaryKey("id");
  }

  /**
   * Rebuilds RealmRemind ids from entryId, timeStamp and repeatType. It relies on entryId having
   * been converted to a String first, since getString on a long field throws.
   */
  private void resetRemindId(RealmSchema schema) {
    RealmObjectSchema remindSchema = schema.get("RealmRemind");
    remindSchema.addField("id_temp", String.class);
    remindSchema
        .transform(
            new RealmObjectSchema.Transformer() {
              public void apply(DynamicRealmObject obj) {
                obj.setString(
                    "id_temp",
                    RealmRemind.generateId(
                        obj.getString("entryId"),
                        obj.getLong("timeStamp"),
                        (int) obj.getLong("repeatType")));
              }
            })
        .removeField("id")
        .renameField("id_temp", "id")
        .addPrimaryKey("id");
  }

  /**
   * Realm calls this with the stored version. Each block below runs only when oldVersion equals
   * its number, and the increment at the end of a block lets the next block run in the same call.
   * newVersion is never read.
   */
  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    RealmSchema schema = realm.schema;

    if (oldVersion == 0) {
      RealmObjectSchema realmTimerData = schema.get("RealmTimerData");
      try {
        // A failed add, such as when the field already exists, is ignored, and the version still
        // advances.
        realmTimerData.addField("mMillisUserSet", long.class);

      } catch (Exception e) {
      }
      oldVersion++;
    }
    // Order matters here. entryId becomes a String in all three classes before resetRecordId,
    // resetRemindId and resetAchievementId read it with getString to build new ids.
    if (oldVersion == 1) {
      resetEntryIdType(schema, "RealmRecord");
      resetEntryIdType(schema, "RealmRemind");
      resetEntryIdType(schema, "RealmArchivedAchievement");
      resetIdType(schema, "RealmEntry");
      resetRecordId(schema);
      resetRemindId(schema);
      resetAchievementId(schema);
      resetIdType(schema, "RealmTimerData");
      RealmObjectSchema entryModel = schema.get("RealmEntry");
      entryModel.addField("requestId", int.class);
      RealmObjectSchema reminderModel = schema.get("RealmRemind");
      reminderModel.addField("requestId", int.class);
      RealmObjectSchema archivedAchievementSchema = schema.get("RealmArchivedAchievement");
      // From this version on, archived achievements point to an entry only through the string
      // entryId.
      archivedAchievementSchema.removeField("mEntry");

      oldVersion++;
    }
    if (oldVersion == 2) {
      RealmObjectSchema recordSchema = schema.get("RealmRecord");
      // schema.get returns null for a class that is not in the schema, so each use is guarded.
      if (recordSchema != null) {
        // All four fields and the configureField call share one try, so a failure on any of them
        // skips the rest of that group.
        try {
          recordSchema.addField("isFocus", int.class);
          recordSchema.addField("focusInterval", long.class);
          recordSchema.addField("leaveInterval", long.class);
          recordSchema.addField("pauseInterval", long.class);
          recordSchema.configureField("timeLineId");
        } catch (Exception e) {
        }
      }
      RealmObjectSchema syncRecordSchema = schema.get("SyncRelationRecord");
      if (syncRecordSchema != null) {
        try {
          syncRecordSchema.configureField("recordTimelines");
        } catch (Exception e) {
        }
      }
      // Exceptions from create are not caught, unlike the field additions that follow.
      RealmObjectSchema recordTimelineSchema = schema.create("RealmRecordTimeline");
      RealmObjectSchema syncRecordTimelineSchema = schema.create("SyncRelationRecordTimeline");
      try {
        recordTimelineSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
        // The check makes sure addIndex runs only when the field has no index yet.
        if (!recordTimelineSchema.hasIndex("id")) {
          recordTimelineSchema.addIndex("id");
        }
        recordTimelineSchema.addField("recordId", String.class);
        recordTimelineSchema.addField("interval", long.class);
        recordTimelineSchema.addField("type", int.class);
        recordTimelineSchema.addField("startTimestamp", long.class);
        recordTimelineSchema.addField("startTimezoneName", String.class);
        recordTimelineSchema.addField("startTimezoneOffset", long.class);
        recordTimelineSchema.addField("endTimestamp", long.class);
        recordTimelineSchema.addField("endTimezoneName", String.class);
        recordTimelineSchema.addField("endTimezoneOffset", long.class);
      } catch (Exception e) {
      }
      try {
        syncRecordTimelineSchema.configureField("record");
      } catch (Exception e) {
      }
      RealmObjectSchema focusAchievementSchema = schema.create("RealmFocusAchievement");
      try {
        focusAchievementSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
        if (!focusAchievementSchema.hasIndex("id")) {
          focusAchievementSchema.addIndex("id");
        }
        focusAchievementSchema.addField("focusInterval", long.class);
        focusAchievementSchema.addField("achievementIdentifier", String.class);
        focusAchievementSchema.addField("timeStamp", long.class);
      } catch (Exception e) {
      }
      oldVersion++;
    }
    if (oldVersion == 3) {
      RealmObjectSchema entrySchema = schema.get("RealmEntry");
      if (entrySchema != null) {
        try {
          entrySchema.addField("displayIndex", long.class);
        } catch (Exception e) {
        }
      }
      RealmObjectSchema entriesRelationSchema = schema.create("RealmEntriesRelation");
      try {
        entriesRelationSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
        if (!entriesRelationSchema.hasIndex("id")) {
          entriesRelationSchema.addIndex("id");
        }
        entriesRelationSchema.addField("mainID", String.class);
        // mainID and subID are indexed straight away, without the hasIndex check used for id.
        entriesRelationSchema.addIndex("mainID");
        entriesRelationSchema.addField("subID", String.class);
        entriesRelationSchema.addIndex("subID");
        entriesRelationSchema.addField("timeStamp", long.class);
      } catch (Exception e) {
      }
      RealmObjectSchema focusAchievementSchema = schema.get("RealmFocusAchievement");
      if (focusAchievementSchema != null) {
        try {
          focusAchievementSchema.addIndex("achievementIdentifier");
        } catch (Exception e) {
        }
      }
      oldVersion++;
    }
    if (oldVersion == 4) {
      RealmObjectSchema entrySchema = schema.get("RealmEntry");
      if (entrySchema != null) {
        try {
          entrySchema.addField("theme", String.class);
        } catch (Exception e) {
        }
      }
      oldVersion++;
    }
    if (oldVersion == 5) {
      RealmObjectSchema entrySchema = schema.get("RealmEntry");
      if (entrySchema != null) {
        try {
          entrySchema.addField("allowMood", boolean.class);
        } catch (Exception e) {
        }
      }
      RealmObjectSchema recordSchema = schema.get("RealmRecord");
      if (recordSchema != null) {
        try {
          recordSchema.addField("moodType", int.class);
          recordSchema.addField("moodWord", String.class);
        } catch (Exception e) {
        }
      }
      oldVersion++;
    }

    // This is the last step. It does not increment oldVersion and has no try blocks, so any
    // failure here propagates out of migrate.
    if (oldVersion == 6) {
      RealmObjectSchema prizeSchema = schema.create("RealmPrize");
      prizeSchema.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
      prizeSchema.addField("trace", String.class);
      prizeSchema.addField("name", String.class);
      prizeSchema.addField("icon", String.class);
      prizeSchema.addField("createAt", long.class);
      prizeSchema.addField("timezoneOffset", int.class);
      prizeSchema.addField("startYear", int.class);
      prizeSchema.addField("startMonth", int.class);
      prizeSchema.addField("startDay", int.class);
      prizeSchema.addField("startSeconds", int.class);
      prizeSchema.addField("endYear", int.class);
      prizeSchema.addField("endMonth", int.class);
      prizeSchema.addField("endDay", int.class);
      prizeSchema.addField("endSeconds", int.class);
      prizeSchema.addField("amount", int.class);
      prizeSchema.addField("pattern", int.class);
      prizeSchema.addField("patternValue", int.class);
      prizeSchema.addField("repeatable", boolean.class);
      prizeSchema.addField("enableEndDate", boolean.class);
      prizeSchema.addField("achievementId", String.class);
      prizeSchema.configureField("entries");
      RealmObjectSchema archivedAchievementSchema = schema.get("RealmArchivedAchievement");
      if (archivedAchievementSchema != null) {
        // Archived achievements gain prizeId, which RealmArchivedAchievement reads back through
        // getPrizeId.
        archivedAchievementSchema.addField("prizeId", String.class);
      }
    }
  }
}
