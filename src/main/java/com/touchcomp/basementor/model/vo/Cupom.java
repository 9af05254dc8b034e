/*
 * Holds one CUPOM row as a JPA entity that links an ImpressoraFiscal, an Empresa, an nrCOO and
 * emission date and time to the PagamentoCupomFiscal rows recorded for it. The payments table owns
 * the foreign key, so the link lives in each payment's cupom field, and the list setter fills it
 * when a whole list is handed in. Equality and hashing use only the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The document a fiscal printer (ECF) emitted for a cupom fiscal: its printer, COO, emission date
 * and time, company and payments.
 */
@Entity
@Table(name = "CUPOM")
public class Cupom implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CUPOM")
    @SequenceGenerator(name = "GEN_CUPOM", sequenceName = "GEN_CUPOM", allocationSize = 1)
    @Column(name = "ID_CUPOM")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_IMPRESSORA_FISCAL")
    private ImpressoraFiscal impressoraFiscal;

    private Long nrCOO;

    /**
     * Only the date part is stored, and the time of day goes to horaEmissao. An instant of 14:30
     * on a given day is kept as that day here and as 14:30:00 there.
     */
    @Temporal(TemporalType.DATE)
    private Date dataEmissao;

    /**
     * TIME keeps only the time of day, so the date portion of this Date is not persisted.
     */
    @Temporal(TemporalType.TIME)
    private Date horaEmissao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * mappedBy means PagamentoCupomFiscal.cupom writes the join column. Cascade ALL saves and
     * deletes the payments together with this cupom, and orphanRemoval deletes a payment once it
     * leaves the list.
     */
    @OneToMany(mappedBy = "cupom", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<PagamentoCupomFiscal> pagamentoCupomFiscal = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ImpressoraFiscal getImpressoraFiscal() {
        return impressoraFiscal;
    }

    public void setImpressoraFiscal(ImpressoraFiscal impressoraFiscal) {
        this.impressoraFiscal = impressoraFiscal;
    }

    public Long getNrCOO() {
        return nrCOO;
    }

    public void setNrCOO(Long nrCOO) {
        this.nrCOO = nrCOO;
    }

    public Date getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(Date dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public Date getHoraEmissao() {
        return horaEmissao;
    }

    public void setHoraEmissao(Date horaEmissao) {
        this.horaEmissao = horaEmissao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list. A payment added through it does not get its cupom set here, so the
     * caller has to call setCupom on that payment.
     */
    public List<PagamentoCupomFiscal> getPagamentoCupomFiscal() {
        return pagamentoCupomFiscal;
    }

    /**
     * Each payment is pointed back at this cupom so it is saved with it.
     */
    public void setPagamentoCupomFiscal(List<PagamentoCupomFiscal> pagamentoCupomFiscal) {
        this.pagamentoCupomFiscal = pagamentoCupomFiscal;
        // A null list is stored as it is and the loop is skipped, so getPagamentoCupomFiscal then
        // returns null.
        if (pagamentoCupomFiscal != null) {
            pagamentoCupomFiscal.forEach(p -> p.setCupom(this));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cupom) || identificador == null) {
            return false;
        }
        // Reads the other side's key through its getter, and instanceof also admits subclasses.
        return identificador.equals(((Cupom) obj).getIdentificador());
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
