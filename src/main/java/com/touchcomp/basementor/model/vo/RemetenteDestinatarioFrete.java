/*
 * Maps REMETENTE_DESTI_FRETE, a row that links two UnidadeFatTransporte records (pessoaRemetente
 * and pessoaDestinatario), a UnidadeFatCliente tomador, an Empresa, a CategoriaPessoa, a
 * FormaPagtoCte and a TipoOperacao, plus distanciaKm, flags and a list of ItemCompFreteRemDest.
 * The component list has no mappedBy, so this entity writes the link into each component row
 * itself. Equality and hashing use only the generated id.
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
@Table(name = "REMETENTE_DESTI_FRETE")
public class RemetenteDestinatarioFrete implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REMETENTE_DESTI_FRETE")
    @SequenceGenerator(name = "GEN_REMETENTE_DESTI_FRETE", sequenceName = "GEN_REMETENTE_DESTI_FRETE", allocationSize = 1)
    @Column(name = "ID_REMETENTE_DESTI_FRETE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CATEGORIA_PESSOA")
    private CategoriaPessoa categoriaPessoa;

    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_REMETENTE_DESTI_FRETE")
    private List<ItemCompFreteRemDest> componentesFrete = new ArrayList<>();

    /**
     * The distance is a nullable Double, so an unknown distance stays null instead of 0.
     */
    private Double distanciaKm;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FORMA_PAGTO_CTE")
    private FormaPagtoCte formaPagtoCte;

    /**
     * Both this field and pessoaRemetente have the type UnidadeFatTransporte but map to separate
     * columns. Nothing here stops both from pointing to the same row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_DESTINATARIO")
    private UnidadeFatTransporte pessoaDestinatario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA_REMETENTE")
    private com.touchcomp.basementor.model.vo.UnidadeFatTransporte pessoaRemetente;

    @Column(length = 100)
    private String vOClass;

    /**
     * The flag is a nullable Short, so null is a state of its own apart from any numeric value.
     * This class gives the values no meaning.
     */
    private Short ativo;

    /**
     * TIMESTAMP keeps both date and time of day.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The link is loaded lazily and stored only as ID_TOMADOR.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TOMADOR")
    private UnidadeFatCliente tomador;

    /**
     * This is another nullable Short flag, kept apart from usarDescrAuxRem, and it is not checked
     * in this class.
     */
    private Short usarDescrAuxDest;

    private Short usarDescrAuxRem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_OPERACAO_FRETE")
    private TipoOperacao tipoOperacaoFrete;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CategoriaPessoa getCategoriaPessoa() {
        return categoriaPessoa;
    }

    public void setCategoriaPessoa(CategoriaPessoa categoriaPessoa) {
        this.categoriaPessoa = categoriaPessoa;
    }

    public List<ItemCompFreteRemDest> getComponentesFrete() {
        return componentesFrete;
    }

    public void setComponentesFrete(List<ItemCompFreteRemDest> componentesFrete) {
        this.componentesFrete = componentesFrete;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
    }

    public FormaPagtoCte getFormaPagtoCte() {
        return formaPagtoCte;
    }

    public void setFormaPagtoCte(FormaPagtoCte formaPagtoCte) {
        this.formaPagtoCte = formaPagtoCte;
    }

    public UnidadeFatTransporte getPessoaDestinatario() {
        return pessoaDestinatario;
    }

    public void setPessoaDestinatario(UnidadeFatTransporte pessoaDestinatario) {
        this.pessoaDestinatario = pessoaDestinatario;
    }

    public com.touchcomp.basementor.model.vo.UnidadeFatTransporte getPessoaRemetente() {
        return pessoaRemetente;
    }

    public void setPessoaRemetente(com.touchcomp.basementor.model.vo.UnidadeFatTransporte pessoaRemetente) {
        this.pessoaRemetente = pessoaRemetente;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public UnidadeFatCliente getTomador() {
        return tomador;
    }

    public void setTomador(UnidadeFatCliente tomador) {
        this.tomador = tomador;
    }

    public Short getUsarDescrAuxDest() {
        return usarDescrAuxDest;
    }

    public void setUsarDescrAuxDest(Short usarDescrAuxDest) {
        this.usarDescrAuxDest = usarDescrAuxDest;
    }

    public Short getUsarDescrAuxRem() {
        return usarDescrAuxRem;
    }

    public void setUsarDescrAuxRem(Short usarDescrAuxRem) {
        this.usarDescrAuxRem = usarDescrAuxRem;
    }

    public TipoOperacao getTipoOperacaoFrete() {
        return tipoOperacaoFrete;
    }

    public void setTipoOperacaoFrete(TipoOperacao tipoOperacaoFrete) {
        this.tipoOperacaoFrete = tipoOperacaoFrete;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Saved instances match by id through Long.equals.
        if (!(obj instanceof RemetenteDestinatarioFrete) || identificador == null) {
            return false;
        }
        return identificador.equals(((RemetenteDestinatarioFrete) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the value changes when the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
