/*
 * Maps the CELULA_PROD_CENTRO_ESTOQUE table to a link row joining one CelulaProdutiva to one
 * CentroEstoque, with two Short flags. It is the owning side behind CelulaProdutiva's
 * centroEstoque list: the ID_CELULA_PRODUTIVA foreign key is written from the celulaProdutiva
 * field here, while the parent's cascade persists and deletes these rows together with it.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CELULA_PROD_CENTRO_ESTOQUE")
public class CelulaProdCentroEstoque implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one value from GEN_CELULA_PROD_CENTRO_ESTOQUE per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CELULA_PROD_CENTRO_ESTOQUE")
    @SequenceGenerator(name = "GEN_CELULA_PROD_CENTRO_ESTOQUE", sequenceName = "GEN_CELULA_PROD_CENTRO_ESTOQUE", allocationSize = 1)
    @Column(name = "ID_CELULA_PROD_CENTRO_ESTOQUE")
    private Long identificador;

    /**
     * Lazy link to the stock centre through ID_CENTRO_ESTOQUE; it is loaded only when first read.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_ESTOQUE")
    private CentroEstoque centroEstoque;

    /**
     * utilizarCom and utilizarReq carry no column annotation, so each maps to a column named after
     * its field; their meaning and allowed values are set by the code that writes them.
     */
    private Short utilizarCom;

    private Short utilizarReq;

    /**
     * This field, not the parent's list, decides the stored foreign key, so an item added to
     * CelulaProdutiva.getCentroEstoque() without also calling setCelulaProdutiva is saved with a
     * null ID_CELULA_PRODUTIVA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Short getUtilizarCom() {
        return utilizarCom;
    }

    public void setUtilizarCom(Short utilizarCom) {
        this.utilizarCom = utilizarCom;
    }

    public Short getUtilizarReq() {
        return utilizarReq;
    }

    public void setUtilizarReq(Short utilizarReq) {
        this.utilizarReq = utilizarReq;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved link rows equal only themselves; saved ones compare by identificador alone, so
        // two rows pointing at the same cell and centre are still different.
        if (!(obj instanceof CelulaProdCentroEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((CelulaProdCentroEstoque) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or the text null while the row has not been inserted.
        return String.valueOf(identificador);
    }
}
