/*
 * Maps SERVIDOR_CLIENTE_CONF, a row that pairs a ServidorCliente with a TipoBDVersao through two
 * lazy many-to-one keys. As the owning side of ServidorCliente's configuracoes list, its
 * servidorCliente field is what writes ID_SERVIDOR_CLIENTE. Identity is the sequence-generated id
 * only.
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
@Table(name = "SERVIDOR_CLIENTE_CONF")
public class ServidorClienteConf implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVIDOR_CLIENTE_CONF")
    @SequenceGenerator(name = "GEN_SERVIDOR_CLIENTE_CONF", sequenceName = "GEN_SERVIDOR_CLIENTE_CONF", allocationSize = 1)
    @Column(name = "ID_SERVIDOR_CLIENTE_CONF")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_BD_VERSAO")
    private TipoBDVersao tipoBDVersao;

    /**
     * Owning side of the configuracoes mapping. A conf added to that list without this field set
     * is saved with no ServidorCliente key, and removing it from the list deletes the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_CLIENTE")
    private ServidorCliente servidorCliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoBDVersao getTipoBDVersao() {
        return tipoBDVersao;
    }

    public void setTipoBDVersao(TipoBDVersao tipoBDVersao) {
        this.tipoBDVersao = tipoBDVersao;
    }

    public ServidorCliente getServidorCliente() {
        return servidorCliente;
    }

    /**
     * Changing this field alone does not update the configuracoes list held in memory by either
     * server; that list is not touched here.
     */
    public void setServidorCliente(ServidorCliente servidorCliente) {
        this.servidorCliente = servidorCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes the instance equal only to itself.
        if (!(obj instanceof ServidorClienteConf) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServidorClienteConf) obj).getIdentificador());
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
