/*
 * JPA entity for table FATURA_TITULO_NF holding two lazy many-to-one links, one to
 * InfPagamentoNfPropria and one to InfPagamentoNfTerceiros, plus its sequence id. Nothing in the
 * class requires either link to be set or forbids both; equality, hashing and toString use only
 * the id.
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
@Table(name = "FATURA_TITULO_NF")
public class FaturaTituloNF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FATURA_TITULO_NF")
    @SequenceGenerator(name = "GEN_FATURA_TITULO_NF", sequenceName = "GEN_FATURA_TITULO_NF", allocationSize = 1)
    @Column(name = "ID_FATURA_TITULO_NF")
    private Long identificador;

    /**
     * Column ID_INF_PAGAMENTO_NF_PROPRIA; no optional=false or nullable=false is declared, so the
     * mapping allows null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_PAGAMENTO_NF_PROPRIA")
    private InfPagamentoNfPropria infPagamentoNfPropria;

    /**
     * Column ID_INF_PAGAMENTO_NF_TERCEIROS, mapped the same way and independently of the link
     * above.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INF_PAGAMENTO_NF_TERCEIROS")
    private InfPagamentoNfTerceiros infPagamentoNfTerceiros;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public InfPagamentoNfPropria getInfPagamentoNfPropria() {
        return infPagamentoNfPropria;
    }

    public void setInfPagamentoNfPropria(InfPagamentoNfPropria infPagamentoNfPropria) {
        this.infPagamentoNfPropria = infPagamentoNfPropria;
    }

    public InfPagamentoNfTerceiros getInfPagamentoNfTerceiros() {
        return infPagamentoNfTerceiros;
    }

    public void setInfPagamentoNfTerceiros(InfPagamentoNfTerceiros infPagamentoNfTerceiros) {
        this.infPagamentoNfTerceiros = infPagamentoNfTerceiros;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id only the same instance is equal; otherwise two objects with id 12 are
        // equal whatever links they hold.
        if (!(obj instanceof FaturaTituloNF) || identificador == null) {
            return false;
        }
        return identificador.equals(((FaturaTituloNF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before persist, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
