package com.torrorix.m.d.holder;

import com.torrorix.core.SnpsObject;
import com.torrorix.framework.util.Assertions;
import com.torrorix.metamodel.tree.EntityTree;
import com.torrorix.metamodel.tree.Event;
import com.torrorix.metamodel.tree.ObjectModel;

/**
 * specifies an object-reference.
 *
 */
public class ObjectReference implements Event {
   /** type of the reference */
   private int type;

   /** entity, to which this object belongs */
   private EntityTree owner;

   /** specification of the referenced object */
   private ObjectModel node;

   /** referenced object */
   private Object value;

   /** name of the reference */
   private String label;

   /** toggled by the labelled constructor while SnpsObject.pendingCount is non-zero */
   public static boolean tracing = false;

   /**
    * constructor.
    * <p />
    * parameters:
    * <ul>
    *    <li>type : type of the reference.</li>
    *    <li>owner : where this reference belongs to.</li>
    *    <li>node : specification of the referenced object.</li>
    *    <li>value : specified reference-object.</li>
    *    <li>label : name of this reference.</li>
    * </ul>
    *
    * @param type int
    * @param owner com.torrorix.metamodel.tree.EntityTree
    * @param node com.torrorix.metamodel.tree.ObjectModel
    * @param value Object
    * @param label String
    *
    * @see com.torrorix.metamodel.tree.ObjectModel
    * @see com.torrorix.metamodel.tree.EntityTree
    */
   public ObjectReference(
      int type,
      EntityTree owner,
      ObjectModel node,
      Object value,
      String label)
      {
      Assertions.checkNotNull(owner);
      Assertions.checkNotNull(value);
      this.type = type;
      this.owner = owner;
      this.node = node;
      this.value = value;
      this.label = label;
      if (tracing)
         {
         SnpsObject.pendingCount++;
         }
   }

   /**
    * constructor.
    * <p />
    * parameters:
    * <ul>
    *    <li>type : type of the reference, must not be 1.</li>
    *    <li>owner : where this reference belongs to.</li>
    *    <li>value : specified reference-object.</li>
    * </ul>
    *
    * @param type int
    * @param owner com.torrorix.metamodel.tree.EntityTree
    * @param value java.lang.Object
    *
    * @see java.lang.Object
    * @see com.torrorix.metamodel.tree.ObjectModel
    */
   public ObjectReference(int type, EntityTree owner, Object value) {
      this(type,
              owner,
              (value instanceof ObjectModel)
            ? (ObjectModel)value
            : null,
            value,
            null);
      Assertions.checkState(type != 1);
   }

   /**
    * constructor for a named reference of type 1.
    * <p />
    * parameters:
    * <ul>
    *    <li>owner : where this reference belongs to.</li>
    *    <li>value : specified reference-object.</li>
    *    <li>label : name of this reference.</li>
    * </ul>
    *
    * @param owner com.torrorix.metamodel.tree.EntityTree
    * @param value java.lang.Object
    * @param label java.lang.String
    *
    * @see java.lang.Object
    * @see java.lang.String
    * @see com.torrorix.metamodel.tree.ObjectModel
    */
   public ObjectReference(EntityTree owner, Object value, String label) {
      this(1,
              owner,
              (value instanceof ObjectModel)
            ? (ObjectModel)value
            : null,
            value,
            label);
      Assertions.checkNotNull((Object) label);
      Assertions.checkState(label.length() > 0);
      if (SnpsObject.pendingCount != 0)
         {
         tracing = !tracing;
         }
   }

   /**
    * returns the type of the reference.
    *
    * @return int
    */
   public int getKind() {
      return type;
   }

   /**
    * returns the entity, to which this reference belongs.
    *
    * @return com.torrorix.metamodel.tree.EntityTree
    *
    * @see com.torrorix.metamodel.tree.EntityTree
    */
   public EntityTree getTarget() {
      return owner;
   }

   /**
    * returns the referenced object.
    *
    * @return java.lang.Object
    *
    * @see java.lang.Object
    */
   public Object getValue() {
      return value;
   }

   /**
    * returns the specification of the referenced object, if any.
    *
    * @return com.torrorix.metamodel.tree.ObjectModel
    *
    * @see com.torrorix.metamodel.tree.ObjectModel
    */
   public ObjectModel getDefinition() {
      return node;
   }

   /**
    * returns the name of the reference.
    *
    * @return java.lang.String
    *
    * @see java.lang.String
    */
   public String getName() {
      return label;
   }
}
