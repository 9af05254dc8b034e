/*
 * Defines a calculation table in TABELA_CALCULO_FRETE. It holds a description, a CalculoFrete and
 * a Transportador, plus the cities, destination cities, clients and federative units it covers and
 * its own FormulaCalculoFrete rows. The four coverage lists are many-to-many links, each held in a
 * separate join table. The formulas are child rows cascaded with the table. Equality and hashing
 * use the generated identificador, and toString shows the description.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TABELA_CALCULO_FRETE")
public class TabelaCalculoFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TABELA_CALCULO_FRETE")
    @SequenceGenerator(name = "GEN_TABELA_CALCULO_FRETE", sequenceName = "GEN_TABELA_CALCULO_FRETE", allocationSize = 1)
    @Column(name = "ID_TABELA_CALCULO_FRETE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_FRETE")
    private CalculoFrete calculoFrete;

    /**
     * This is the owning side of the link: adding or removing a Cidade here inserts or deletes a
     * row in TABELA_CALCULO_FRETE_CIDADE at flush. There is no cascade, so each city must already
     * be persisted, and the list itself does not block a city added twice.
     */
    @ManyToMany
    @JoinTable(name = "TABELA_CALCULO_FRETE_CIDADE", joinColumns = @JoinColumn(name = "ID_TABELA_CALCULO_FRETE"), inverseJoinColumns = @JoinColumn(name = "ID_CIDADE"))
    private List<Cidade> cidades = new ArrayList<>();

    /**
     * Follows the same pattern as cidades but uses its own join table, so a city can appear in
     * both lists independently. The fully qualified name refers to the same Cidade type used
     * above.
     */
    @ManyToMany
    @JoinTable(name = "TABELA_CALC_FRETE_CID_DESTINO", joinColumns = @JoinColumn(name = "ID_TABELA_CALCULO_FRETE"), inverseJoinColumns = @JoinColumn(name = "ID_CIDADE"))
    private List<com.touchcomp.basementor.model.vo.Cidade> cidadesDestino = new ArrayList<>();

    /**
     * Client links are kept in TABELA_CALCULO_FRETE_CLIENTE, with the same owning-side and
     * no-cascade rules as the city lists.
     */
    @ManyToMany
    @JoinTable(name = "TABELA_CALCULO_FRETE_CLIENTE", joinColumns = @JoinColumn(name = "ID_TABELA_CALCULO_FRETE"), inverseJoinColumns = @JoinColumn(name = "ID_CLIENTE"))
    private List<Cliente> cliente = new ArrayList<>();

    @Column(length = 250)
    private String descricao;

    /**
     * Child formulas: the foreign key comes from each formula's tabelaCalculoFrete field, which
     * must point back here. Cascade ALL and orphanRemoval make the formulas saved and deleted
     * together with this table.
     */
    @OneToMany(mappedBy = "tabelaCalculoFrete", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FormulaCalculoFrete> formulas = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TRANSPORTADOR")
    private Transportador transportador;

    /**
     * Federative units are kept in TABELA_CALCULO_FRETE_UF and joined through
     * ID_UNIDADE_FEDERATIVA.
     */
    @ManyToMany
    @JoinTable(name = "TABELA_CALCULO_FRETE_UF", joinColumns = @JoinColumn(name = "ID_TABELA_CALCULO_FRETE"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FEDERATIVA"))
    private List<UnidadeFederativa> unidadesFederativas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CalculoFrete getCalculoFrete() {
        return calculoFrete;
    }

    public void setCalculoFrete(CalculoFrete calculoFrete) {
        this.calculoFrete = calculoFrete;
    }

    public List<Cidade> getCidades() {
        return cidades;
    }

    public void setCidades(List<Cidade> cidades) {
        this.cidades = cidades;
    }

    public List<com.touchcomp.basementor.model.vo.Cidade> getCidadesDestino() {
        return cidadesDestino;
    }

    public void setCidadesDestino(List<com.touchcomp.basementor.model.vo.Cidade> cidadesDestino) {
        this.cidadesDestino = cidadesDestino;
    }

    public List<Cliente> getCliente() {
        return cliente;
    }

    public void setCliente(List<Cliente> cliente) {
        this.cliente = cliente;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the managed list itself, so changes made through it are persisted by cascade at
     * flush.
     */
    public List<FormulaCalculoFrete> getFormulas() {
        return formulas;
    }

    public void setFormulas(List<FormulaCalculoFrete> formulas) {
        this.formulas = formulas;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public List<UnidadeFederativa> getUnidadesFederativas() {
        return unidadesFederativas;
    }

    public void setUnidadesFederativas(List<UnidadeFederativa> unidadesFederativas) {
        this.unidadesFederativas = unidadesFederativas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved table (null id) equals only itself.
        if (!(obj instanceof TabelaCalculoFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((TabelaCalculoFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao, which may be null.
        return descricao;
    }
}
