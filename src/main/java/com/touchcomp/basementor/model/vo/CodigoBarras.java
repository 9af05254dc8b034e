/*
 * Maps a CODIGO_BARRAS row that links a text barcode to a lazily loaded Produto, with three Short
 * columns and a version timestamp used for optimistic locking. The provider maintains the version
 * on each update and rejects an update made from a stale copy. Equality, hashing and the text form
 * use only the sequence-generated identifier.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Version;

@Entity
@Table(name = "CODIGO_BARRAS")
public class CodigoBarras implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CODIGO_BARRAS")
    @SequenceGenerator(name = "GEN_CODIGO_BARRAS", sequenceName = "GEN_CODIGO_BARRAS", allocationSize = 1)
    @Column(name = "ID_CODIGO_BARRAS")
    private Long identificador;

    /**
     * A Short; this class places no limit on its values.
     */
    private Short ativo;

    @Column(length = 100)
    private String codigoBarras;

    /**
     * ID_PRODUTO is held in this table; LAZY delays loading the Produto until it is first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PRODUTO")
    private Produto produto;

    /**
     * A Short stored as given; nothing here keeps it consistent with usarComoCodigoPrinc or with
     * other barcodes of the same product.
     */
    private Short usarComoCodPrincTrib;

    private Short usarComoCodigoPrinc;

    @Version
    private Timestamp dataAtualizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    public Short getUsarComoCodPrincTrib() {
        return usarComoCodPrincTrib;
    }

    public void setUsarComoCodPrincTrib(Short usarComoCodPrincTrib) {
        this.usarComoCodPrincTrib = usarComoCodPrincTrib;
    }

    public Short getUsarComoCodigoPrinc() {
        return usarComoCodigoPrinc;
    }

    public void setUsarComoCodigoPrinc(Short usarComoCodigoPrinc) {
        this.usarComoCodigoPrinc = usarComoCodigoPrinc;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Changing this by hand changes the version the next update is checked against.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so two unsaved barcodes with the same text are not
        // equal.
        if (!(obj instanceof CodigoBarras) || identificador == null) {
            return false;
        }
        return identificador.equals(((CodigoBarras) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until saved, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the identifier, or "null", and not the barcode text.
        return String.valueOf(identificador);
    }
}
