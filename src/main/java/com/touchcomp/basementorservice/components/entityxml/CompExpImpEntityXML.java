/*
 * Serialises a record graph with the java.beans XMLEncoder as three objects in a fixed order: a
 * marker string, the program version and the record. fileToEntity reads them back in that same
 * order. On reading, a wrong marker, a newer file version and a class outside the given package
 * prefix each raise ExceptionInvalidData, and a copy can have its identifiers cleared before it is
 * returned.
 */
package com.touchcomp.basementorservice.components.entityxml;

import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.PropertyDescriptor;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.Entity;
import mentorcore.database.mentor.CoreBdUtil;
import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Hibernate;
import org.hibernate.LockOptions;
import org.hibernate.Session;
import org.hibernate.collection.internal.PersistentBag;
import org.springframework.stereotype.Component;

/**
 * Exports a record with everything under it to XML (java.beans encoding, plus the program
 * version that wrote it) and reads it back; a file of a newer version is refused.
 */
@Component
public class CompExpImpEntityXML {

    /**
     * Written first so a reader can tell these files apart from other XMLEncoder output.
     */
    private static final String VERSAO = "versao";

    /**
     * A stored record read earlier is joined to this thread's session first, so its lists load
     * as they are written; Hibernate's lists are written as plain lists, so the file reads back
     * without a session.
     */
    public byte[] entityToByte(Object entidade, Long versao) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Joins only a record whose real class, with any proxy unwrapped, is an entity that this
        // session does not hold yet and that already has an identifier; a record never saved has
        // nothing to join.
        if (entidade != null && Hibernate.getClass(entidade).isAnnotationPresent(Entity.class)
                && !s.contains(entidade) && s.getSessionFactory().getPersistenceUnitUtil().getIdentifier(entidade) != null) {
            s.buildLockRequest(LockOptions.NONE).lock(entidade);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (XMLEncoder enc = new XMLEncoder(out)) {
            enc.setPersistenceDelegate(PersistentBag.class, new PersistenceDelegate() {
                @Override
                protected Expression instantiate(Object old, Encoder enc) {
                    // The bag is written as a call to new ArrayList with a plain copy of its
                    // elements as the argument.
                    return new Expression(old, ArrayList.class, "new", new Object[]{new ArrayList((Collection) old)});
                }

                @Override
                protected boolean mutatesTo(Object old, Object nu) {
                    // Any ArrayList of the same size counts as already matching, so the encoder
                    // adds nothing more for the bag.
                    return nu instanceof ArrayList && ((Collection) nu).size() == ((Collection) old).size();
                }

                // Left empty because the elements already travel in the constructor argument.
                @Override
                protected void initialize(Class<?> type, Object old, Object nu, Encoder enc) {
                }
            });
            enc.writeObject(VERSAO);
            enc.writeObject(versao);
            enc.writeObject(entidade);
        }
        // Read only after the encoder is closed, because closing writes the rest of the document.
        return out.toByteArray();
    }

    public void entityToFile(File arquivo, Object entidade, String extensao, Long versao) throws IOException {
        // The extension is added unless it is already there: backup with xml becomes backup.xml,
        // and backup.xml stays as it is.
        File destino = arquivo.getName().endsWith("." + extensao) ? arquivo : new File(arquivo.getAbsolutePath() + "." + extensao);
        try (FileOutputStream out = new FileOutputStream(destino)) {
            out.write(entityToByte(entidade, versao));
        }
    }

    /**
     * The record of the file; with novo the identifiers are cleared so it saves as a new record.
     * Classes outside the given package are refused.
     */
    public Object fileToEntity(File arquivo, Long versao, boolean novo, String pacote) throws ExceptionInvalidData {
        try (XMLDecoder dec = new XMLDecoder(new FileInputStream(arquivo))) {
            // The marker must come first; any other first object means entityToByte did not write
            // the file.
            if (!VERSAO.equals(dec.readObject())) {
                throw new ExceptionInvalidData("Arquivo nao reconhecido.", new Object[0]);
            }
            Long versaoArquivo = (Long) dec.readObject();
            // A file version above the program's is refused, e.g. 12 read by 10; a null on either
            // side skips the check.
            if (versaoArquivo != null && versao != null && versaoArquivo > versao) {
                throw new ExceptionInvalidData("Arquivo gerado por uma versao mais nova (" + versaoArquivo + ") do sistema.", new Object[0]);
            }
            Object entidade = dec.readObject();
            if (entidade != null && !entidade.getClass().getName().startsWith(pacote)) {
                throw new ExceptionInvalidData("Arquivo de outro tipo de registro: " + entidade.getClass().getSimpleName(), new Object[0]);
            }
            if (novo) {
                limparIdentificadores(entidade, new HashSet<>());
            }
            return entidade;
        } catch (IOException | ArrayIndexOutOfBoundsException e) {
            // XMLDecoder signals a stream with fewer objects than expected by throwing
            // ArrayIndexOutOfBoundsException, so a short file is reported the same way as an
            // unreadable one.
            throw new ExceptionInvalidData("Erro ao ler o arquivo: " + e.getMessage(), new Object[0]);
        }
    }

    /**
     * Walks the graph through readable bean properties and sets each writable identificador to
     * null; the set of visited objects ends cycles such as a child pointing back to its parent.
     */
    private void limparIdentificadores(Object o, Set<Object> vistos) {
        if (o == null || !vistos.add(o)) {
            return;
        }
        if (o instanceof Collection) {
            for (Object i : (Collection) o) {
                limparIdentificadores(i, vistos);
            }
            return;
        }
        // Only model classes are walked, so strings, dates and numbers end the descent.
        if (!o.getClass().getName().startsWith("com.touchcomp.basementor.model")) {
            return;
        }
        for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(o)) {
            try {
                if ("identificador".equals(p.getName()) && p.getWriteMethod() != null) {
                    p.getWriteMethod().invoke(o, new Object[]{null});
                } else if (p.getReadMethod() != null && !"class".equals(p.getName())) {
                    limparIdentificadores(p.getReadMethod().invoke(o), vistos);
                }
            } catch (ReflectiveOperationException e) {
                // Wrapped as an unchecked exception, so it passes through the catch of
                // fileToEntity.
                throw new IllegalStateException(e);
            }
        }
    }
}
