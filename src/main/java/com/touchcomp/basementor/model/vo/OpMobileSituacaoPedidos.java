/*
 * Maps an OP_MOBILE_SITUACAO_PEDIDOS row under JPA that joins a SituacaoPedidos to an OpcoesMobile
 * and stores a short padrao string of up to 100 characters. Both links are lazy many-to-ones. The
 * opcoesMobile field is declared after the methods but is mapped like the others. Identity,
 * hashing and the printed form use only the sequence-generated key.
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
@Table(name = "OP_MOBILE_SITUACAO_PEDIDOS")
public class OpMobileSituacaoPedidos implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, every insert takes one value from GEN_OP_MOBILE_SITUACAO_PEDIDOS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OP_MOBILE_SITUACAO_PEDIDOS")
    @SequenceGenerator(name = "GEN_OP_MOBILE_SITUACAO_PEDIDOS", sequenceName = "GEN_OP_MOBILE_SITUACAO_PEDIDOS", allocationSize = 1)
    @Column(name = "ID_OP_MOBILE_SITUACAO_PEDIDOS")
    private Long identificador;

    /**
     * Lazy link through ID_SITUACAO_PEDIDOS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SITUACAO_PEDIDOS")
    private SituacaoPedidos situacaoPedidos;

    /**
     * The column is sized at 100 characters when the schema comes from this mapping, and its name
     * follows the default for the field.
     */
    @Column(length = 100)
    private String padrao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SituacaoPedidos getSituacaoPedidos() {
        return situacaoPedidos;
    }

    public void setSituacaoPedidos(SituacaoPedidos situacaoPedidos) {
        this.situacaoPedidos = situacaoPedidos;
    }

    public String getPadrao() {
        return padrao;
    }

    public void setPadrao(String padrao) {
        this.padrao = padrao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An instance whose id is still null equals only itself.
        if (!(obj instanceof OpMobileSituacaoPedidos) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpMobileSituacaoPedidos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id is set, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Only the id is printed, or "null" when it is unset.
        return String.valueOf(identificador);
    }

    /**
     * Lazy link through ID_OPCOES_MOBILE; field position in the class has no effect on the
     * mapping.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_OPCOES_MOBILE")
    private OpcoesMobile opcoesMobile;

    public OpcoesMobile getOpcoesMobile() {
        return opcoesMobile;
    }

    public void setOpcoesMobile(OpcoesMobile opcoesMobile) {
        this.opcoesMobile = opcoesMobile;
    }
}
