/*
 * Maps the single-row-per-record settings of OPCOES_PEDIDO_COMERCIO: two BusinessIntelligence
 * references, a print format number, two PlanoContaGerencial accounts, a rounding flag and amount,
 * and two collections. The produtosPreferencias rows are created, updated and deleted together
 * with this entity through cascade and orphan removal, while usuariosLiberacao only links existing
 * Usuario rows through a join table. The Empresa reference, declared at the end, ties each record
 * to one company; equality, hash and text form depend on the id alone.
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
@Table(name = "OPCOES_PEDIDO_COMERCIO")
public class OpcoesPedidoComercio implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per new record because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_PEDIDO_COMERCIO")
    @SequenceGenerator(name = "GEN_OPCOES_PEDIDO_COMERCIO", sequenceName = "GEN_OPCOES_PEDIDO_COMERCIO", allocationSize = 1)
    @Column(name = "ID_OPCOES_PEDIDO_COMERCIO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTEL_ROMANEIO")
    private BusinessIntelligence businessIntelligenceRomaneio;

    /**
     * The fully qualified type is the same BusinessIntelligence class as the field above, so both
     * columns point into the same table.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_BUSINESS_INTEL_TERMICA")
    private com.touchcomp.basementor.model.vo.BusinessIntelligence businessIntelligenceTermica;

    /**
     * Unannotated, so JPA persists it as a basic column by default; the shown code gives no
     * meaning or range to its integer values.
     */
    private Integer formatoImpressaoRomaneio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_ACRESCIMO")
    private PlanoContaGerencial planoContaAcrescimo;

    /**
     * Both account fields use the same PlanoContaGerencial type but separate foreign key columns,
     * so the two may point at the same or different accounts.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PLANO_CONTA_GER_DESCONTO")
    private PlanoContaGerencial planoContaDesconto;

    /**
     * Without mappedBy this side owns the link: the provider writes this record's id into
     * ID_OPCOES_PEDIDO_COMERCIO on each child row. CascadeType.ALL saves and deletes children with
     * this record, and orphanRemoval deletes a child row as soon as it is dropped from the list.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_OPCOES_PEDIDO_COMERCIO")
    private List<OpcoesPedComercioProd> produtosPreferencias = new ArrayList<>();

    /**
     * Rows of OPCOES_PEDIDO_COMERCIO_USUARIOS pair ID_OPCOES_PEDIDO_COMERCIO with ID_USUARIO; with
     * no cascade, changing the list adds or removes only those link rows, never Usuario rows, and
     * each Usuario must already be persisted.
     */
    @ManyToMany
    @JoinTable(name = "OPCOES_PEDIDO_COMERCIO_USUARIOS", joinColumns = @JoinColumn(name = "ID_OPCOES_PEDIDO_COMERCIO"), inverseJoinColumns = @JoinColumn(name = "ID_USUARIO"))
    private List<Usuario> usuariosLiberacao = new ArrayList<>();

    /**
     * Persisted as a basic numeric column by default; it sits beside valorArredondamentoValores,
     * and nothing in this class links the two.
     */
    private Short utilizarArredondamentoValores;

    private Double valorArredondamentoValores;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public BusinessIntelligence getBusinessIntelligenceRomaneio() {
        return businessIntelligenceRomaneio;
    }

    public void setBusinessIntelligenceRomaneio(BusinessIntelligence businessIntelligenceRomaneio) {
        this.businessIntelligenceRomaneio = businessIntelligenceRomaneio;
    }

    public com.touchcomp.basementor.model.vo.BusinessIntelligence getBusinessIntelligenceTermica() {
        return businessIntelligenceTermica;
    }

    public void setBusinessIntelligenceTermica(com.touchcomp.basementor.model.vo.BusinessIntelligence businessIntelligenceTermica) {
        this.businessIntelligenceTermica = businessIntelligenceTermica;
    }

    public Integer getFormatoImpressaoRomaneio() {
        return formatoImpressaoRomaneio;
    }

    public void setFormatoImpressaoRomaneio(Integer formatoImpressaoRomaneio) {
        this.formatoImpressaoRomaneio = formatoImpressaoRomaneio;
    }

    public PlanoContaGerencial getPlanoContaAcrescimo() {
        return planoContaAcrescimo;
    }

    public void setPlanoContaAcrescimo(PlanoContaGerencial planoContaAcrescimo) {
        this.planoContaAcrescimo = planoContaAcrescimo;
    }

    public PlanoContaGerencial getPlanoContaDesconto() {
        return planoContaDesconto;
    }

    public void setPlanoContaDesconto(PlanoContaGerencial planoContaDesconto) {
        this.planoContaDesconto = planoContaDesconto;
    }

    /**
     * Returns the live list, not a copy, so adding or removing elements here is what the cascade
     * and orphan removal act on.
     */
    public List<OpcoesPedComercioProd> getProdutosPreferencias() {
        return produtosPreferencias;
    }

    /**
     * Replaces the whole list reference; elements left out of the new list are no longer in the
     * collection the provider tracks for this record.
     */
    public void setProdutosPreferencias(List<OpcoesPedComercioProd> produtosPreferencias) {
        this.produtosPreferencias = produtosPreferencias;
    }

    public List<Usuario> getUsuariosLiberacao() {
        return usuariosLiberacao;
    }

    public void setUsuariosLiberacao(List<Usuario> usuariosLiberacao) {
        this.usuariosLiberacao = usuariosLiberacao;
    }

    public Short getUtilizarArredondamentoValores() {
        return utilizarArredondamentoValores;
    }

    public void setUtilizarArredondamentoValores(Short utilizarArredondamentoValores) {
        this.utilizarArredondamentoValores = utilizarArredondamentoValores;
    }

    public Double getValorArredondamentoValores() {
        return valorArredondamentoValores;
    }

    public void setValorArredondamentoValores(Double valorArredondamentoValores) {
        this.valorArredondamentoValores = valorArredondamentoValores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id makes every comparison but self-identity false, so unsaved records never match
        // each other.
        if (!(obj instanceof OpcoesPedidoComercio) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesPedidoComercio) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Yields 0 until an id is assigned, then the Long hash of that id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, e.g. "12", or "null" when unsaved.
        return String.valueOf(identificador);
    }

    /**
     * The company these options are of; the program reads the logged company's ones.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Plain accessor; the lazy Empresa is loaded only when its state is first read.
     */
    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }
}
