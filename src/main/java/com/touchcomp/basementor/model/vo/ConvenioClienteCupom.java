/*
 * JPA entity for CONVENIO_CLIENTE_CUPOM. It groups a list of OutroDevedor rows under a
 * sequence-generated id and points to one ConvenioCupomFiscal. The clients are owned outright:
 * they are persisted, merged and removed through this object. Equality and hashing use only the
 * id.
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
@Table(name = "CONVENIO_CLIENTE_CUPOM")
public class ConvenioClienteCupom implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONVENIO_CLIENTE_CUPOM")
    @SequenceGenerator(name = "GEN_CONVENIO_CLIENTE_CUPOM", sequenceName = "GEN_CONVENIO_CLIENTE_CUPOM", allocationSize = 1)
    @Column(name = "ID_CONVENIO_CLIENTE_CUPOM")
    private Long identificador;

    /**
     * There is no mappedBy here, so this side owns the link. The provider writes
     * ID_CONVENIO_CLIENTE_CUPOM into each OutroDevedor row from this list. Removing an element
     * from the list deletes that OutroDevedor on flush.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_CONVENIO_CLIENTE_CUPOM")
    private List<OutroDevedor> clientes = new ArrayList<>();

    /**
     * This is a separate foreign key column from the one ConvenioCupomFiscal keeps toward this
     * table. To make the two objects point at each other, both references must be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONVENIO_CUPOM_FISCAL")
    private ConvenioCupomFiscal convenioCupomFiscal;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<OutroDevedor> getClientes() {
        return clientes;
    }

    public void setClientes(List<OutroDevedor> clientes) {
        this.clientes = clientes;
    }

    public ConvenioCupomFiscal getConvenioCupomFiscal() {
        return convenioCupomFiscal;
    }

    public void setConvenioCupomFiscal(ConvenioCupomFiscal convenioCupomFiscal) {
        this.convenioCupomFiscal = convenioCupomFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConvenioClienteCupom) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConvenioClienteCupom) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 while the id is null and changes once persist assigns an id. An instance
        // put into a HashSet before saving is therefore not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
