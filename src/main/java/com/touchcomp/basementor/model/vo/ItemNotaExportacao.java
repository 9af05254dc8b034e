/*
 * Persistent JPA entity for one row of ITEM_NOTA_EXPORTACAO, holding three text values and the
 * sequence-assigned key, which alone decides equality. ItemNotaFiscalPropria lists these rows
 * through a one-to-many whose ID_ITEM_NOTA_PROPRIA join column lives in this table, yet this class
 * has no field for that column, so the parent's mapping fills it.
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
@Table(name = "ITEM_NOTA_EXPORTACAO")
public class ItemNotaExportacao implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 on GEN_ITEM_NOTA_EXPORTACAO means one sequence value is drawn per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_NOTA_EXPORTACAO")
    @SequenceGenerator(name = "GEN_ITEM_NOTA_EXPORTACAO", sequenceName = "GEN_ITEM_NOTA_EXPORTACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_NOTA_EXPORTACAO")
    private Long identificador;

    /**
     * Lengths of 250, 100 and 100 apply to schema generation; no method here trims or checks the
     * text.
     */
    @Column(length = 250)
    private String chaveNFeRecExportacao;

    @Column(length = 100)
    private String nrAtoConcessorioDrawback;

    @Column(length = 100)
    private String nrRegistroExportacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChaveNFeRecExportacao() {
        return chaveNFeRecExportacao;
    }

    public void setChaveNFeRecExportacao(String chaveNFeRecExportacao) {
        this.chaveNFeRecExportacao = chaveNFeRecExportacao;
    }

    public String getNrAtoConcessorioDrawback() {
        return nrAtoConcessorioDrawback;
    }

    public void setNrAtoConcessorioDrawback(String nrAtoConcessorioDrawback) {
        this.nrAtoConcessorioDrawback = nrAtoConcessorioDrawback;
    }

    public String getNrRegistroExportacao() {
        return nrRegistroExportacao;
    }

    public void setNrRegistroExportacao(String nrRegistroExportacao) {
        this.nrRegistroExportacao = nrRegistroExportacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key only the same object is equal; subclasses such as proxies pass the
        // instanceof test.
        if (!(obj instanceof ItemNotaExportacao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemNotaExportacao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved and the key's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" for an unsaved row.
        return String.valueOf(identificador);
    }
}
