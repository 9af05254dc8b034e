/*
 * Maps one MSG_COMANDOS_NF_CE_EMPRESA row as a JPA entity that pairs an Empresa with a
 * MsgComandosNFCe through two lazy many-to-one links. Identity comes only from the
 * sequence-generated identificador, which equals, hashCode and toString all read, so two rows
 * holding the same pair are still different objects to equals.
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
@Table(name = "MSG_COMANDOS_NF_CE_EMPRESA")
public class MsgComandosNFCeEmpresa implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 makes the provider take one sequence value per insert, so ids follow the
     * database sequence with no block reserved in memory; the id stays null until the row is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MSG_COMANDOS_NF_CE_EMPRESA")
    @SequenceGenerator(name = "GEN_MSG_COMANDOS_NF_CE_EMPRESA", sequenceName = "GEN_MSG_COMANDOS_NF_CE_EMPRESA", allocationSize = 1)
    @Column(name = "ID_MSG_COMANDOS_NF_CE_EMPRESA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MSG_COMANDOS_NFCE")
    private MsgComandosNFCe msgComandosNFCe;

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

    public MsgComandosNFCe getMsgComandosNFCe() {
        return msgComandosNFCe;
    }

    public void setMsgComandosNFCe(MsgComandosNFCe msgComandosNFCe) {
        this.msgComandosNFCe = msgComandosNFCe;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself: the same reference passes the first
        // check, and any other instance fails here even if its id is also null.
        if (!(obj instanceof MsgComandosNFCeEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((MsgComandosNFCeEmpresa) obj).getIdentificador());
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
