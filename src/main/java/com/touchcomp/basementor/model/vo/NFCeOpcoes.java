/*
 * Maps NFCE_OPCOES, whose rows each carry a sequence id and a lazy link to one Empresa, and
 * compares them by id alone.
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

/**
 * Consumer invoice (NFC-e) options of a company.
 */
@Entity
@Table(name = "NFCE_OPCOES")
public class NFCeOpcoes implements InterfaceVO, Serializable {

    /**
     * Sequence GEN_NFCE_OPCOES, spelled with no underscore between NF and CE unlike the other
     * NF_CE sequences, hands out one id per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_NFCE_OPCOES")
    @SequenceGenerator(name = "GEN_NFCE_OPCOES", sequenceName = "GEN_NFCE_OPCOES", allocationSize = 1)
    @Column(name = "ID_NFCE_OPCOES")
    private Long identificador;

    /**
     * A many-to-one places no uniqueness on ID_EMPRESA, so the mapping alone allows several option
     * rows per company.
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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Two records are the same when they have the same id; a record not yet saved equals only
     * itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NFCeOpcoes) || identificador == null) {
            return false;
        }
        return identificador.equals(((NFCeOpcoes) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }
}
