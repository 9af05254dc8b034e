/*
 * Maps one row of ITEM_COM_PROD_OUTROS_CUSTOS: a descricao, dataReferencia, quantidade and valor
 * held under an ItemComunicadoProducao, which lists these rows in its itensOutrosCustos
 * collection. This class's own itemComunicadoProducao field owns that foreign key, so the parent's
 * list and this field must agree for the link to be stored. Three nullable origin references point
 * at a GradeItemNotaFiscalPropria, a GradeItemNotaTerceiros and an Rps, each loaded lazily and
 * none cascading.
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
@Table(name = "ITEM_COM_PROD_OUTROS_CUSTOS")
public class ItemComProdOutrosCustos implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 gives one sequence value per insert from GEN_ITEM_COM_PROD_OUTROS_CUSTOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_COM_PROD_OUTROS_CUSTOS")
    @SequenceGenerator(name = "GEN_ITEM_COM_PROD_OUTROS_CUSTOS", sequenceName = "GEN_ITEM_COM_PROD_OUTROS_CUSTOS", allocationSize = 1)
    @Column(name = "ID_ITEM_COM_PROD_OUTROS_CUSTOS")
    private Long identificador;

    /**
     * TemporalType.DATE keeps only the calendar day, so any time of day on the Date is not stored.
     */
    @Temporal(TemporalType.DATE)
    private Date dataReferencia;

    /**
     * The 250 limit shapes the column definition only. setDescricao accepts longer text, and the
     * database decides what happens to it.
     */
    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_NF_PROPRIA_ORIGEM")
    private GradeItemNotaFiscalPropria gradeItemNFPropriaOrigem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_ITEM_NF_TERCE_ORIGEM")
    private GradeItemNotaTerceiros gradeItemNFTerceirosOrigem;

    /**
     * Owning side of ItemComunicadoProducao.itensOutrosCustos. When this field is null, the row is
     * saved with no parent link even if a parent's list holds it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_COMUNICADO_PRODUCAO")
    private ItemComunicadoProducao itemComunicadoProducao;

    private Double quantidade;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_RPS_ORIGEM")
    private Rps rpsOrigem;

    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataReferencia() {
        return dataReferencia;
    }

    public void setDataReferencia(Date dataReferencia) {
        this.dataReferencia = dataReferencia;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public GradeItemNotaFiscalPropria getGradeItemNFPropriaOrigem() {
        return gradeItemNFPropriaOrigem;
    }

    public void setGradeItemNFPropriaOrigem(GradeItemNotaFiscalPropria gradeItemNFPropriaOrigem) {
        this.gradeItemNFPropriaOrigem = gradeItemNFPropriaOrigem;
    }

    public GradeItemNotaTerceiros getGradeItemNFTerceirosOrigem() {
        return gradeItemNFTerceirosOrigem;
    }

    public void setGradeItemNFTerceirosOrigem(GradeItemNotaTerceiros gradeItemNFTerceirosOrigem) {
        this.gradeItemNFTerceirosOrigem = gradeItemNFTerceirosOrigem;
    }

    public ItemComunicadoProducao getItemComunicadoProducao() {
        return itemComunicadoProducao;
    }

    public void setItemComunicadoProducao(ItemComunicadoProducao itemComunicadoProducao) {
        this.itemComunicadoProducao = itemComunicadoProducao;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Rps getRpsOrigem() {
        return rpsOrigem;
    }

    public void setRpsOrigem(Rps rpsOrigem) {
        this.rpsOrigem = rpsOrigem;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality needs a non-null id. descricao plays no part, even though toString shows it.
        if (!(obj instanceof ItemComProdOutrosCustos) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemComProdOutrosCustos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, which can be null. String concatenation then prints "null", and
        // code that dereferences the result must check first.
        return descricao;
    }
}
