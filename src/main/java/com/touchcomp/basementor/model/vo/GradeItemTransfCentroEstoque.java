/*
 * Maps one row of GRAD_ITEM_TRANS_CENTR_ESTOQ as a JPA entity. The row holds a dated quantity of a
 * GradeCor and a LoteFabricacao, linked to an ItemTransfCentroEstoque, an Empresa, and an origin
 * and a destination CentroEstoque. Every association loads lazily. Equality, hashing and the text
 * form use only the sequence-generated id.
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
@Table(name = "GRAD_ITEM_TRANS_CENTR_ESTOQ")
public class GradeItemTransfCentroEstoque implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 the provider draws one sequence value per insert. The id stays null
     * until the entity is persisted, and is then that sequence value itself.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRAD_ITEM_TRANS_CENTR_ESTOQ")
    @SequenceGenerator(name = "GEN_GRAD_ITEM_TRANS_CENTR_ESTOQ", sequenceName = "GEN_GRAD_ITEM_TRANS_CENTR_ESTOQ", allocationSize = 1)
    @Column(name = "ID_GRAD_ITEM_TRANS_CENTR_ESTOQ")
    private Long identificador;

    /**
     * Only the calendar date is persisted; a time of day set on the Date is not kept.
     */
    @Temporal(TemporalType.DATE)
    private Date dataTransferencia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DESTINO")
    private CentroEstoque destino;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_TRANSF_CENTRO_EST")
    private ItemTransfCentroEstoque itemTransfCentroEst;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_FABRICACAO")
    private LoteFabricacao loteFabricacao;

    /**
     * Same CentroEstoque type as destino but with its own ID_ORIGEM key, so the two fields can
     * reference different CentroEstoque rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORIGEM")
    private com.touchcomp.basementor.model.vo.CentroEstoque origem;

    /**
     * Boxed, so an unset quantity is null rather than 0.0, and unboxing it then throws.
     */
    private Double quantidade;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataTransferencia() {
        return dataTransferencia;
    }

    public void setDataTransferencia(Date dataTransferencia) {
        this.dataTransferencia = dataTransferencia;
    }

    public CentroEstoque getDestino() {
        return destino;
    }

    public void setDestino(CentroEstoque destino) {
        this.destino = destino;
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

    public ItemTransfCentroEstoque getItemTransfCentroEst() {
        return itemTransfCentroEst;
    }

    public void setItemTransfCentroEst(ItemTransfCentroEstoque itemTransfCentroEst) {
        this.itemTransfCentroEst = itemTransfCentroEst;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public com.touchcomp.basementor.model.vo.CentroEstoque getOrigem() {
        return origem;
    }

    public void setOrigem(com.touchcomp.basementor.model.vo.CentroEstoque origem) {
        this.origem = origem;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    /**
     * Equality is by id only: two instances with id 7 match whatever their other fields, and an
     * unsaved instance with a null id equals nothing but itself. The other id is read through its
     * getter, which also works on a lazy proxy subclass that passes instanceof.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradeItemTransfCentroEstoque) || identificador == null) {
            return false;
        }
        return identificador.equals(((GradeItemTransfCentroEstoque) obj).getIdentificador());
    }

    /**
     * Matches equals: equal ids hash alike and every unsaved instance hashes to 0, so the hash
     * changes once an id is set.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Gives the id as text, such as "42", or the string "null" for an unsaved instance, since
     * String.valueOf takes the null Long as an Object.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
