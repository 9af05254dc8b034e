/*
 * Maps one row of GRADE_ITEM_AUT_CONSU_ATIVO, recording a quantity and registration timestamp for
 * a grade/color. It links to a company, an asset consumption authorization item and a
 * manufacturing lot, each a lazy many-to-one. A second constructor pre-fills only the grade/color,
 * and every other field starts null. Equality, hashing and toString all rest on the generated id.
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
@Table(name = "GRADE_ITEM_AUT_CONSU_ATIVO")
public class GradeItemAutConsumoAtivo implements InterfaceVO, Serializable {

    /**
     * New ids come one at a time from the GEN_GRADE_ITEM_AUT_CONSU_ATIVO sequence, because the
     * allocation size is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRADE_ITEM_AUT_CONSU_ATIVO")
    @SequenceGenerator(name = "GEN_GRADE_ITEM_AUT_CONSU_ATIVO", sequenceName = "GEN_GRADE_ITEM_AUT_CONSU_ATIVO", allocationSize = 1)
    @Column(name = "ID_GRADE_ITEM_AUT_CONSU_ATIVO")
    private Long identificador;

    /**
     * All four references are lazy, so their fields can be read only while the persistence context
     * that loaded this row is open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_AUT_CONSUMO_ATIVO")
    private ItemAutConsumoAtivo itemAutConsumoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * This is a nullable Double, and unboxing it while unset throws a NullPointerException.
     */
    private Double quantidade;

    /**
     * TIMESTAMP stores both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The JPA provider needs a no-argument constructor. Declaring the GradeCor constructor removes
     * Java's implicit one, so this one has to be written out.
     */
    public GradeItemAutConsumoAtivo() {
    }

    /**
     * Sets only gradeCor. The company, authorization item, lot, quantity, date and id are all left
     * null for the caller to fill.
     */
    public GradeItemAutConsumoAtivo(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public ItemAutConsumoAtivo getItemAutConsumoAtivo() {
        return itemAutConsumoAtivo;
    }

    public void setItemAutConsumoAtivo(ItemAutConsumoAtivo itemAutConsumoAtivo) {
        this.itemAutConsumoAtivo = itemAutConsumoAtivo;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Saved instances are equal when their ids match.
        if (!(obj instanceof GradeItemAutConsumoAtivo) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeItemAutConsumoAtivo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, and the id's hash afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
