/*
 * Maps a client's credit file to CLIENTE_FICHA_FINANCEIRA, holding its list of authorized partners
 * and a back link to Cliente. Cliente reaches it by a cascading one-to-one, and this class in turn
 * cascades every operation into its partner list.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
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

@Entity
@Table(name = "CLIENTE_FICHA_FINANCEIRA")
public class ClienteFichaFinanceira implements InterfaceVO, Serializable {

    /**
     * Null until persisted; each insert takes one GEN_CLIENTE_FICHA_FINANCEIRA value.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_FICHA_FINANCEIRA")
    @SequenceGenerator(name = "GEN_CLIENTE_FICHA_FINANCEIRA", sequenceName = "GEN_CLIENTE_FICHA_FINANCEIRA", allocationSize = 1)
    @Column(name = "ID_CLIENTE_FICHA_FINANCEIRA")
    private Long identificador;

    /**
     * There is no mappedBy, so the join column puts ID_CLIENTE_FICHA_FINANCEIRA in each
     * ClienteFinanceiroSocioAutorizado row and this side writes it. Elements therefore need no
     * back reference, and removing one from the list deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CLIENTE_FICHA_FINANCEIRA")
    private List<ClienteFinanceiroSocioAutorizado> sociosAutorizadas = new ArrayList<>();

    /**
     * Separate from the ID_FICHA_FINANCEIRA column in CLIENTE; setting one does not set the other.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ClienteFinanceiroSocioAutorizado> getSociosAutorizadas() {
        return sociosAutorizadas;
    }

    public void setSociosAutorizadas(List<ClienteFinanceiroSocioAutorizado> sociosAutorizadas) {
        this.sociosAutorizadas = sociosAutorizadas;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClienteFichaFinanceira) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFichaFinanceira) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
