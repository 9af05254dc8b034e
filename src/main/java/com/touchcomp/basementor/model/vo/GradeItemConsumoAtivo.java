/*
 * Maps one row of GRADE_ITEM_CONSUMO_ATIVO, a quantity of a grade/color linked to an asset
 * consumption item. It also records the manufacturing lot, the company and a registration
 * timestamp. Every reference is a lazy many-to-one, and the class relies on the implicit default
 * constructor. Equality, hashing and text form come from the generated id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "GRADE_ITEM_CONSUMO_ATIVO")
public class GradeItemConsumoAtivo implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from the GEN_GRADE_ITEM_CONSUMO_ATIVO sequence, because the
     * allocation size is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_CONSUMO_ATIVO")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_CONSUMO_ATIVO", sequenceName = "GEN_GRADE_ITEM_CONSUMO_ATIVO", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_CONSUMO_ATIVO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * This owns ID_ITEM_CONSUMO_ATIVO. Being lazy, the consumption item is fetched only on access,
     * inside an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONSUMO_ATIVO")
    private ItemConsumoAtivo itemConsumoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * This is a nullable Double, and unboxing it while unset throws a NullPointerException.
     */
    private Double quantidade;

    /**
     * TIMESTAMP keeps both date and time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The company link is lazy too, and its column ID_EMPRESA is written from this field.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemConsumoAtivo getItemConsumoAtivo() {
        return itemConsumoAtivo;
    }

    public void setItemConsumoAtivo(ItemConsumoAtivo itemConsumoAtivo) {
        this.itemConsumoAtivo = itemConsumoAtivo;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances with a null id are equal only to themselves. Saved ones compare by id.
        if (!(obj instanceof GradeItemConsumoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeItemConsumoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the id exists, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before save.
        return String.valueOf(identificador);
    }
}
