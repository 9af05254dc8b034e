/*
 * Maps PROCEDIMENTO as a JPA entity with a description, an owning Empresa, an executed code, a
 * registration timestamp, an optional ServicoProcedimento and a list of ProdutoPrevManutencao
 * children. The children point back through their procedimento field, and every persistence
 * operation on this entity cascades to them. Equality and hashing follow the generated
 * identificador, and toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "PROCEDIMENTO")
public class Procedimento implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PROCEDIMENTO")
    @SequenceGenerator(name = "GEN_PROCEDIMENTO", sequenceName = "GEN_PROCEDIMENTO", allocationSize = 1)
    @Column(name = "ID_PROCEDIMENTO")
    private Long identificador;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * This is a boxed Short, so it may be null as well as any code. Callers comparing it must
     * handle null.
     */
    private Short executado;

    /**
     * The child's procedimento field owns the foreign key, so adding a child here without setting
     * its procedimento writes no link. cascade ALL carries persist, merge and remove to the
     * children, and orphanRemoval deletes a child once it leaves this list.
     */
    @OneToMany(mappedBy = "procedimento", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ProdutoPrevManutencao> produtosPrevisaoManutencao = new ArrayList<>();

    /**
     * TIMESTAMP keeps both the date and the time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVICO_PROCEDIMENTO")
    private ServicoProcedimento servicoProcedimento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Short getExecutado() {
        return executado;
    }

    public void setExecutado(Short executado) {
        this.executado = executado;
    }

    /**
     * Returns the live mapped list, so adding or removing through it changes what is saved.
     */
    public List<ProdutoPrevManutencao> getProdutosPrevisaoManutencao() {
        return produtosPrevisaoManutencao;
    }

    public void setProdutosPrevisaoManutencao(List<ProdutoPrevManutencao> produtosPrevisaoManutencao) {
        this.produtosPrevisaoManutencao = produtosPrevisaoManutencao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public ServicoProcedimento getServicoProcedimento() {
        return servicoProcedimento;
    }

    public void setServicoProcedimento(ServicoProcedimento servicoProcedimento) {
        this.servicoProcedimento = servicoProcedimento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identificador on this side gives false, even against an unsaved twin with
        // identical fields.
        if (!(obj instanceof Procedimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((Procedimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when descricao is unset.
        return descricao;
    }
}
