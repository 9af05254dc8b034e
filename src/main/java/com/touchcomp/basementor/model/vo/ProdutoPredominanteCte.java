/*
 * Maps a PRODUTO_PREDOMINANTE_CTE row that describes a product by description, barcode and the
 * free text in chavesDePara. It has lazy links to ClasProdPredominanteCte, Ncm and TipoCarga
 * records, and a Short flag beside them. The class only holds values: equality and hash use the
 * generated id, and toString shows the description.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PRODUTO_PREDOMINANTE_CTE")
public class ProdutoPredominanteCte implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PRODUTO_PREDOMINANTE_CTE")
    @SequenceGenerator(name = "GEN_PRODUTO_PREDOMINANTE_CTE", sequenceName = "GEN_PRODUTO_PREDOMINANTE_CTE", allocationSize = 1)
    @Column(name = "ID_PRODUTO_PREDOMINANTE_CTE")
    private Long identificador;

    /**
     * A Short flag whose values this class does not define.
     */
    private Short ativo;

    /**
     * A Lob text field, so the mapping sets no length limit, and this class neither parses nor
     * checks its content.
     */
    @Lob
    private String chavesDePara;

    /**
     * Each of the three ManyToOne links loads lazily and may be null. Reading a linked record's
     * fields needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLAS_PROD_PREDOMINANTE_CTE")
    private ClasProdPredominanteCte clasProdPredominanteCte;

    /**
     * The barcode is kept as text of up to 100 characters, so leading zeros are preserved.
     */
    @Column(length = 100)
    private String codigoBarras;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_NCM")
    private Ncm ncm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CARGA")
    private TipoCarga tipoCarga;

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

    public String getChavesDePara() {
        return chavesDePara;
    }

    public void setChavesDePara(String chavesDePara) {
        this.chavesDePara = chavesDePara;
    }

    public ClasProdPredominanteCte getClasProdPredominanteCte() {
        return clasProdPredominanteCte;
    }

    public void setClasProdPredominanteCte(ClasProdPredominanteCte clasProdPredominanteCte) {
        this.clasProdPredominanteCte = clasProdPredominanteCte;
    }

    public String getCodigoBarras() {
        return codigoBarras;
    }

    public void setCodigoBarras(String codigoBarras) {
        this.codigoBarras = codigoBarras;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Ncm getNcm() {
        return ncm;
    }

    public void setNcm(Ncm ncm) {
        this.ncm = ncm;
    }

    public TipoCarga getTipoCarga() {
        return tipoCarga;
    }

    public void setTipoCarga(TipoCarga tipoCarga) {
        this.tipoCarga = tipoCarga;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Rows are equal only when both carry the same non-null id; a matching barcode or
        // description does not make them equal.
        if (!(obj instanceof ProdutoPredominanteCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ProdutoPredominanteCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the description rather than the id, or null when none is set.
        return descricao;
    }
}
