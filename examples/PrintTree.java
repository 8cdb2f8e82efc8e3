/*
 * A depth-first walk over the parsed tree drives the printing. Entering an inner node prints its
 * class name and deepens the indent, and leaving it undoes that. A leaf is printed as a token with
 * its text at the current depth. The depth counter is the only state these callbacks share.
 */
import java.io.FileReader;
import java.io.PushbackReader;

import minijava.analysis.DepthFirstAdapter;
import minijava.lexer.Lexer;
import minijava.lexer.LexerException;
import minijava.node.Node;
import minijava.node.Token;
import minijava.parser.Parser;
import minijava.parser.ParserException;

/**
 * Parses the MiniJava file named on the command line and prints its tree, one node per line,
 * indented by depth; on a bad input, prints the parser's or lexer's message instead.
 */
public class PrintTree extends DepthFirstAdapter
{
  private int depth;

  public static void main(String[] args) throws Exception
  {
    try(PushbackReader reader = new PushbackReader(new FileReader(args[0]), 1024))
    {
      new Parser(new Lexer(reader)).parse().apply(new PrintTree());
    }
    catch(ParserException | LexerException e)
    {
      System.out.println(e.getMessage());
      // Status 1 marks a bad input. Other exceptions, such as a missing file name in args, are not
      // caught and leave main.
      System.exit(1);
    }
  }

  private void print(String text)
  {
    System.out.println("  ".repeat(depth) + text);
  }

  @Override
  public void defaultIn(Node node)
  {
    print(node.getClass().getSimpleName());
    depth++;
  }

  @Override
  public void defaultOut(Node node)
  {
    // This must mirror the increment in defaultIn so that siblings print at the same depth.
    depth--;
  }

  @Override
  public void defaultCase(Node node)
  {
    print(node.getClass().getSimpleName() + " " + ((Token) node).getText());
  }
}
