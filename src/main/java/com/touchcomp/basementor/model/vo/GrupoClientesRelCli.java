/*
 * Persists one customer in a GrupoClientesRel. The row holds both foreign keys, ID_CLIENTE and
 * ID_GRUPO_CLIENTES_REL. The value of grupoClientesRel at flush decides which group the row joins.
 * Both references load lazily. Equality and hashing use only the generated id.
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
@Table(name = "GRUPO_CLIENTES_REL_CLI")
public class GrupoClientesRelCli implements InterfaceVO, Serializable {

    /**
     * Every insert takes a fresh value from GEN_GRUPO_CLIENTES_REL_CLI.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_CLIENTES_REL_CLI")
    @SequenceGenerator(name = "GEN_GRUPO_CLIENTES_REL_CLI", sequenceName = "GEN_GRUPO_CLIENTES_REL_CLI", allocationSize = 1)
    @Column(name = "ID_GRUPO_CLIENTES_REL_CLI")
    private Long identificador;

    /**
     * The Cliente is loaded only on first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE")
    private Cliente cliente;

    /**
     * Owning side of GrupoClientesRel.clientes; a null here leaves the stored link without a
     * group.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_CLIENTES_REL")
    private GrupoClientesRel grupoClientesRel;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public GrupoClientesRel getGrupoClientesRel() {
        return grupoClientesRel;
    }

    public void setGrupoClientesRel(GrupoClientesRel grupoClientesRel) {
        this.grupoClientesRel = grupoClientesRel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved links for the same customer still compare unequal because their ids are
        // null.
        if (!(obj instanceof GrupoClientesRelCli) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoClientesRelCli) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
