/*
 * Maps one CNPJ entry of a ClienteContSistemas as a row of CLIENTE_CONT_SISTEMAS_CNPJ, linking a
 * Pessoa to its parent record with an active flag. Its clienteContSistemas field owns the foreign
 * key that the parent's list is mapped by. This field is therefore the side that must be set for
 * the row to belong to a parent.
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
@Table(name = "CLIENTE_CONT_SISTEMAS_CNPJ")
public class ClienteContSistemasCnpj implements InterfaceVO, Serializable {

    /**
     * Null until persisted; allocationSize 1 takes one GEN_CLIENTE_CONT_SISTEMAS_CNPJ value per
     * insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_CONT_SISTEMAS_CNPJ")
    @SequenceGenerator(name = "GEN_CLIENTE_CONT_SISTEMAS_CNPJ", sequenceName = "GEN_CLIENTE_CONT_SISTEMAS_CNPJ", allocationSize = 1)
    @Column(name = "ID_CLIENTE_CONT_SISTEMAS_CNPJ")
    private Long identificador;

    /**
     * Loaded lazily on first access. ID_CLIENTE_CONT_SISTEMAS is the column from which the
     * parent's clienteContSistCnpj list reads its members.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS")
    private ClienteContSistemas clienteContSistemas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Stored in ATIVO as a nullable small number, so an unset flag reads back as null rather than
     * 0.
     */
    @Column(name = "ATIVO")
    private Short ativo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteContSistemas getClienteContSistemas() {
        return clienteContSistemas;
    }

    public void setClienteContSistemas(ClienteContSistemas clienteContSistemas) {
        this.clienteContSistemas = clienteContSistemas;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entry has a null id and so equals only itself.
        if (!(obj instanceof ClienteContSistemasCnpj) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteContSistemasCnpj) obj).getIdentificador());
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
