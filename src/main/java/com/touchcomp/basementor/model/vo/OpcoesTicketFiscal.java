/*
 * Maps OPCOES_TICKET_FISCAL: each row links lazily to one BalancaRodoviario and one Empresa. The
 * empresa field and its accessors come after the equals, hashCode and toString overrides, and in
 * Java that placement changes nothing in mapping or behaviour. Identity rests on the generated id
 * alone.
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
@Table(name = "OPCOES_TICKET_FISCAL")
public class OpcoesTicketFiscal implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_TICKET_FISCAL")
    @SequenceGenerator(name = "GEN_OPCOES_TICKET_FISCAL", sequenceName = "GEN_OPCOES_TICKET_FISCAL", allocationSize = 1)
    @Column(name = "ID_OPCOES_TICKET_FISCAL")
    private Long identificador;

    /**
     * ID_BALANCA_RODOVIARIO is written from this field. The BalancaRodoviario is loaded on first
     * access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BALANCA_RODOVIARIO")
    private BalancaRodoviario balancaRodoviario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BalancaRodoviario getBalancaRodoviario() {
        return balancaRodoviario;
    }

    public void setBalancaRodoviario(BalancaRodoviario balancaRodoviario) {
        this.balancaRodoviario = balancaRodoviario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an id, only the same reference compares equal. Saved rows match by id, so two
        // rows with the same Empresa and BalancaRodoviario are still different entities.
        if (!(obj instanceof OpcoesTicketFiscal) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesTicketFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash follows the id and so changes when persisting assigns one.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * The company these options are of; the program reads the logged company's ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
