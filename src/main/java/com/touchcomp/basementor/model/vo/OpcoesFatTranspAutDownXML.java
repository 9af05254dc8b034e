/*
 * Persists one text value, cnpjCPF, as a row of OPCO_FAT_TRANS_AUT_DOWN_XML keyed by a
 * sequence-generated id. Instances compare, hash and print by that id alone, so two rows with the
 * same cnpjCPF but different ids are distinct objects.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "OPCO_FAT_TRANS_AUT_DOWN_XML")
public class OpcoesFatTranspAutDownXML implements InterfaceVO, Serializable {

    /**
     * Each insert draws one value from sequence GEN_OPCO_FAT_TRANS_AUT_DOWN_XML, and
     * allocationSize 1 makes the stored id exactly that value; the field stays null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCO_FAT_TRANS_AUT_DOWN_XML")
    @SequenceGenerator(name = "GEN_OPCO_FAT_TRANS_AUT_DOWN_XML", sequenceName = "GEN_OPCO_FAT_TRANS_AUT_DOWN_XML", allocationSize = 1)
    @Column(name = "ID_OPCO_FAT_TRANS_AUT_DOWN_XML")
    private Long identificador;

    /**
     * Length 100 sizes the column when the schema is generated from this mapping, but the setter
     * accepts a string of any length.
     */
    @Column(length = 100)
    private String cnpjCPF;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCnpjCPF() {
        return cnpjCPF;
    }

    public void setCnpjCPF(String cnpjCPF) {
        this.cnpjCPF = cnpjCPF;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id this returns false before comparing, so an unsaved instance equals only
        // itself through the identity check above.
        if (!(obj instanceof OpcoesFatTranspAutDownXML) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesFatTranspAutDownXML) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
