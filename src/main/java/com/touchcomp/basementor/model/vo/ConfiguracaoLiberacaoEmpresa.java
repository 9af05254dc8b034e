/*
 * Maps CONFI_LIBERACAO_EMPRESA as a JPA entity that ties one Empresa to a
 * ConfiguracaoLiberacaoOrdemCompra. It is the child side of that class's empresas list: its
 * confLiberacaoOrdemCompra field holds the foreign key, and the parent cascades saves and deletes
 * to it and removes it once it leaves the list. Identity is the sequence-generated identificador.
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
@Table(name = "CONFI_LIBERACAO_EMPRESA")
public class ConfiguracaoLiberacaoEmpresa implements InterfaceVO, Serializable {

    /**
     * One value is drawn from GEN_CONFI_LIBERACAO_EMPRESA per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONFI_LIBERACAO_EMPRESA")
    @SequenceGenerator(name = "GEN_CONFI_LIBERACAO_EMPRESA", sequenceName = "GEN_CONFI_LIBERACAO_EMPRESA", allocationSize = 1)
    @Column(name = "ID_CONFI_LIBERACAO_EMPRESA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Owning side of ConfiguracaoLiberacaoOrdemCompra.empresas; it must be set to the parent for
     * the row to be linked when saved.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_LIBERACAO_ORDEM_COMPRA")
    private ConfiguracaoLiberacaoOrdemCompra confLiberacaoOrdemCompra;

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

    public ConfiguracaoLiberacaoOrdemCompra getConfLiberacaoOrdemCompra() {
        return confLiberacaoOrdemCompra;
    }

    public void setConfLiberacaoOrdemCompra(ConfiguracaoLiberacaoOrdemCompra confLiberacaoOrdemCompra) {
        this.confLiberacaoOrdemCompra = confLiberacaoOrdemCompra;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the object is unsaved, and such an object equals only itself.
        if (!(obj instanceof ConfiguracaoLiberacaoEmpresa) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfiguracaoLiberacaoEmpresa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns "null" before the first save.
        return String.valueOf(identificador);
    }
}
