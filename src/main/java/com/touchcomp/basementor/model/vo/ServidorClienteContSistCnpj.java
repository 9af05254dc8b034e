/*
 * Maps SERVI_CLIEN_CONT_SIST_CNPJ, a join row linking a ServidorCliente to a
 * ClienteContSistemasCnpj, so one server can be tied to several CNPJ records through its
 * clientesCNPJ list. Both links are lazy many-to-one keys, and this row's servidorCliente field is
 * what stores the server key. Equals, hashCode and toString use only the sequence id.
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
@Table(name = "SERVI_CLIEN_CONT_SIST_CNPJ")
public class ServidorClienteContSistCnpj implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SERVI_CLIEN_CONT_SIST_CNPJ")
    @SequenceGenerator(name = "GEN_SERVI_CLIEN_CONT_SIST_CNPJ", sequenceName = "GEN_SERVI_CLIEN_CONT_SIST_CNPJ", allocationSize = 1)
    @Column(name = "ID_SERVI_CLIEN_CONT_SIST_CNPJ")
    private Long identificador;

    /**
     * Loaded on first access. The linked record lives in its own table and is not cascaded from
     * here.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_CONT_SISTEMAS_CNPJ")
    private ClienteContSistemasCnpj clienteContSistemasCnpj;

    /**
     * Owner of the clientesCNPJ relation. Leaving it null stores the row without a server, and
     * ServidorCliente's orphan removal deletes the row when it leaves that list.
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

    public ClienteContSistemasCnpj getClienteContSistemasCnpj() {
        return clienteContSistemasCnpj;
    }

    public void setClienteContSistemasCnpj(ClienteContSistemasCnpj clienteContSistemasCnpj) {
        this.clienteContSistemasCnpj = clienteContSistemasCnpj;
    }

    public ServidorCliente getServidorCliente() {
        return servidorCliente;
    }

    public void setServidorCliente(ServidorCliente servidorCliente) {
        this.servidorCliente = servidorCliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved links are never equal, even for the same server and CNPJ pair, because a
        // null id returns false here.
        if (!(obj instanceof ServidorClienteContSistCnpj) || identificador == null) {
            return false;
        }
        return identificador.equals(((ServidorClienteContSistCnpj) obj).getIdentificador());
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
